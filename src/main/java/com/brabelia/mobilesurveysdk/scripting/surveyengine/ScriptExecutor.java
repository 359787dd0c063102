package com.brabelia.mobilesurveysdk.scripting.surveyengine;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;

/**
 * Runs JavaScript for a survey engine. runResult converts the script's result to the requested
 * type, and that result may be null.
 */
public interface ScriptExecutor {

    /**
     * The method loads a JS script for the given survey engine
     * @param context SurveyEngine
     * @param script String
     */
    void load(SurveyEngine context, String script);


    /**
     * The method runs JS script
     * @param script String
     */
    void run(String script);


    /**
     * The method runs JS script and returns a result
     * @param type Class<T>
     * @param script String
     * @return T?
     */
    <T> T runResult(Class<T> type, String script);
}
