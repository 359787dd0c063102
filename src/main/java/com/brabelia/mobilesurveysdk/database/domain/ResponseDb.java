/*
 * Declares per-respondent storage of string-to-string maps for responses, response control data,
 * custom data and respondent values, each keyed by server id, survey id and guid.
 */
package com.brabelia.mobilesurveysdk.database.domain;

import java.util.Map;

public interface ResponseDb {
    Map<String, String> getResponse(String serverId, String surveyId, String guid);

    Map<String, String> getResponseControl(String serverId, String surveyId, String guid);

    /**
     * Takes both the responses map and the updated map in a single call for one respondent.
     */
    void updateResponse(String serverId, String surveyId, String guid, Map<String, String> responses, Map<String, String> updated);

    Map<String, String> getCustomData(String serverId, String surveyId, String guid);

    /**
     * This overload returns a single value for one variable instead of the whole map.
     */
    String getCustomData(String serverId, String surveyId, String guid, String variable);

    Map<String, String> getRespondentValue(String serverId, String surveyId, String guid);

    void updateCustomData(String serverId, String surveyId, String guid, Map<String, String> customData);

    void updateRespondentValue(String serverId, String surveyId, String guid, Map<String, String> values);
}
