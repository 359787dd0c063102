/*
 * Declares storage for survey respondents, each addressed by server id, survey id and guid, plus
 * two list queries and a bulk reset scoped to one server and survey. Unlike ProgramDb and
 * ScenarioDb, no method here declares a checked exception.
 */
package com.brabelia.mobilesurveysdk.database.domain;

import com.brabelia.mobilesurveysdk.database.externals.SurveyRespondent;
import com.brabelia.mobilesurveysdk.surveyengine.InterviewStatus;

import java.util.List;

public interface RespondentDb {
    SurveyRespondent getRespondent(String serverId, String surveyId, String guid);

    List<SurveyRespondent> getPendingRespondents(String serverId, String surveyId);

    List<SurveyRespondent> getDeletedRespondents(String serverId, String surveyId);

    void createOrUpdate(String serverId, String surveyId, String guid, String sid);

    void updateStatus(String serverId, String surveyId, String guid, InterviewStatus status);

    /**
     * These four calls carry only the respondent key, so the caller picks the recorded upload
     * state by choosing which method to call.
     */
    void setUpdateProgress(String serverId, String surveyId, String guid);

    void setUpdatePending(String serverId, String surveyId, String guid);

    void setUpdateError(String serverId, String surveyId, String guid);

    void setUpdateSuccess(String serverId, String surveyId, String guid);

    void deleteRespondent(String serverId, String surveyId, String guid);

    void cleanupRespondent(String serverId, String surveyId, String guid);

    void resetInProgressToUpload(String serverId, String surveyId);
}
