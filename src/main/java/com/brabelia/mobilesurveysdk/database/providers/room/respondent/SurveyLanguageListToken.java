package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.externals.SurveyLanguage;

import java.util.ArrayList;

import app.core.u447u26a;

// Carries the generic list type for deserializing survey languages
public final class SurveyLanguageListToken
extends u447u26a<ArrayList<SurveyLanguage>> {
    /**
     * RoomSurveyDb.toSurvey creates one of these for each survey it converts.
     */
    SurveyLanguageListToken() {}
}
