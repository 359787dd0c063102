/*
 * Loads and saves one respondent's survey data, keyed by respondent guid within the survey chosen
 * by load. Reads return string-to-string maps, and write takes whole data stores so an
 * implementation can save their pending changes together with the interview status.
 */
package com.brabelia.mobilesurveysdk.surveyengine.data;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.InterviewStatus;
import com.brabelia.mobilesurveysdk.surveyengine.data.store.SurveyDataStore;

import java.util.Map;

public interface SurveyDataProvider {
    void load(String serverId, String surveyId);

    RespondentRecord readRespondent(String guid) throws SdkException;

    Map<String, String> readCustomData(String respondentGuid);

    Map<String, String> readRespondentValue(String respondentGuid);

    Map<String, String> readResponseControl(String respondentGuid);

    Map<String, String> readResponse(String respondentGuid);

    void writeCustomData(String respondentGuid, Map<String, String> customData);

    /**
     * The database implementation persists only each store's change map, not its full contents.
     */
    void write(String respondentGuid, InterviewStatus status,
               SurveyDataStore respondentControlStore,
               SurveyDataStore responseStore,
               SurveyDataStore respondentValueStore);

    void createRespondent(RespondentRecord respondentRecord);
}
