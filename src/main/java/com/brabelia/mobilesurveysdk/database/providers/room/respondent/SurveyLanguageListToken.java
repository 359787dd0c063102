package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.externals.SurveyLanguage;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

// Carries the generic list type for deserializing survey languages
public final class SurveyLanguageListToken
extends TypeToken<ArrayList<SurveyLanguage>> {
    /**
     * RoomSurveyDb.toSurvey creates one of these for each survey it converts.
     */
    SurveyLanguageListToken() {}
}
