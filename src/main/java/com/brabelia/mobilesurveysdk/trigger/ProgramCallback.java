/*
 * Receives program events from TriggerManager: survey start config, app feedback data, scenario
 * start or error, and survey download completion. The start and download error arguments are null
 * on success.
 */
package com.brabelia.mobilesurveysdk.trigger;

import com.brabelia.mobilesurveysdk.ui.SurveyFrameConfig;

import java.util.Map;

public interface ProgramCallback {
    void onSurveyStart(SurveyFrameConfig config);

    void onAppFeedback(TriggerInfo info, Map<String, String> data);

    void onScenarioStart(TriggerInfo info, Exception error);

    void onScenarioError(TriggerInfo info, Exception error);

    void onSurveyDownloadCompleted(TriggerInfo info,
                                          String surveyId, Exception error);
}
