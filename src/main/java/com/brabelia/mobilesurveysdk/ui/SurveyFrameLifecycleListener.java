package com.brabelia.mobilesurveysdk.ui;

import java.util.Map;

/**
 * Callback for receiving updates on lifecycle of a SurveyFrame.
 */
public interface SurveyFrameLifecycleListener {

    /**
     * Called when a survey page is ready.
     *
     * @param surveyPage The current SurveyPage who initiates event
     */
    void onSurveyPageReady(SurveyPage surveyPage);

    /**
     * SurveyFrameLifecycleListener fires an onSurveyFinished event when a survey completes successfully.
     * This is typically the final event fired on the listener since once a survey is complete
     * the SurveyFrame cannot be reloaded or restarted.
     *
     * @param surveyPage The current SurveyPage who initiates event
     * @param values The value of Pipe variables while finished.
     */
    void onSurveyFinished(SurveyPage surveyPage,
                          Map<String, String> values);

    /**
     * Called when a survey is terminated by an un-caught error.
     *
     * @param surveyPage The current SurveyPage who initiates event
     * @param values The value of Pipe variables while finished.
     * @param e The exception that triggered to this event.
     */
    void onSurveyErrored(SurveyPage surveyPage,
                         Map<String, String> values,
                         Exception e);

    /**
     * Called when the survey quits.
     */
    void onSurveyQuit(Map<String, String> values);
}
