package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;

import java.io.FileNotFoundException;

/**
 * Entry point for every state action. The info passed in must be the concrete type that the
 * receiving runner expects.
 */
public interface StateActionRunner {
    void run(SurveyEngine context, StateContext stateContext, ActionInfo info) throws SdkException, FileNotFoundException;
}
