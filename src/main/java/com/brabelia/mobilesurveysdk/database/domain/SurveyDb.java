/*
 * Declares survey storage in which single-survey calls take a server id and survey id, while both
 * list queries take no arguments. createOrUpdate carries the package version, the SurveyInfo and a
 * deleted flag.
 */
package com.brabelia.mobilesurveysdk.database.domain;

import com.brabelia.mobilesurveysdk.database.externals.Survey;
import com.brabelia.mobilesurveysdk.surveyengine.definition.SurveyInfo;

import java.util.List;

public interface SurveyDb {
    Survey getSurvey(String serverId, String surveyId);

    List<Survey> getSurveyList();

    List<Survey> getDeletedSurveyList();

    void createOrUpdate(String serverId, String surveyId, int packageVersion,
                        SurveyInfo info, boolean deleted);

    void deleteSurvey(String serverId, String surveyId);

    void cleanupSurvey(String serverId, String surveyId);
}
