package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.ErrorJumpActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

/*
ErrorJumpAction
===============
Jumps to the target state when the response handler has errors.
Parameters          :   targetState
*/
public final class ErrorJumpActionRunner extends StateAction<ErrorJumpActionInfo> {

    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, ErrorJumpActionInfo info) {

        LogUtils.logger.logDebug("ErrJmpAction" + " ( state=" + info.getStateId() + " )");

        // Only errors already added to the response handler count, so checks must run before this
        // action to have any effect.
        if (engineContext.getResponseHandler().hasErrors()) {
            LogUtils.logger.logIndented("ErrorJump ( state=" + info.getStateId() + " )", 1);
            // The state id changes only on error. Otherwise the state context is left untouched.
            stateContext.setStateId(info.getStateId());
        } else {
            LogUtils.logger.logIndented("ErrorJump ( ErrorFlag=false )", 1);
        }
    }
}
