package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;

import java.io.FileNotFoundException;

/**
 * Base for runners that take one concrete info type, so each subclass receives its own typed info.
 */
public abstract class StateAction<Info extends ActionInfo> implements StateActionRunner {

    public abstract void runAction(SurveyEngine context, StateContext stateContext, Info info) throws SdkException, FileNotFoundException;

    // Casts the action info to the runner's own info type
    @Override
    public void run(SurveyEngine context, StateContext stateContext, ActionInfo info) throws SdkException, FileNotFoundException {
        // Unchecked cast. An info of the wrong type fails with ClassCastException when the
        // subclass override is entered, not on this line.
        runAction(context, stateContext, (Info) info);
    }
}
