/*
 * Callback contract through which the survey engine reports progress. It covers a page ready for
 * display, with its resolved texts, expressions, navigation action and validation errors per key.
 * It also covers the three ways a survey ends: finishing, quitting or erroring.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.surveyengine.question.ExitItem;
import com.brabelia.mobilesurveysdk.surveyengine.question.NavigationNode;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;

import java.util.List;
import java.util.Map;

public interface EngineLifeCycleListener {
    /**
     * Only this callback may throw SdkException.
     */
    void onSurveyPageReady(NavigationNode page, List<String> resolvedTexts, Map<String, ? extends Expression> resolvedExpressions, NavigationAction navigationAction, Map<String, ? extends List<ValidationError2>> validationReport
    ) throws SdkException;
    
    void onSurveyFinished(ExitItem survey, Map<String, String> variableStore);
    
    /**
     * Unlike the finished and errored callbacks, quitting passes no exit item, only the variable
     * store.
     */
    void onSurveyQuit(Map<String, String> variableStore);
    
    /**
     * Receives the exception that ended the survey, together with the exit item and the variable
     * store.
     */
    void onSurveyErrored(ExitItem survey, Map<String, String> variableStore, Exception e);
}
