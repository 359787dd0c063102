/*
 * Declares survey access: lookup by survey guid together with program key, optionally filtered by
 * the deleted flag. It also declares listing by that flag, plus insert, update and delete.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.SurveyModel;

import java.util.List;

public interface RoomSurveyDao {
    SurveyModel get(String surveyGuid, String programKey);

    SurveyModel get(String surveyGuid, String programKey, boolean isDeleted);

    void insert(SurveyModel survey);

    void update(SurveyModel survey);

    List<SurveyModel> get(boolean isDeleted);

    void delete(SurveyModel survey);
}
