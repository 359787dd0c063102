package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.model.action.JumpInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

/**
 * Sets the state id directly from the jump info. It has no section or index lookup.
 */
public final class JumpAction extends StateAction<JumpInfo> {
    @Override
    public final void perform(SurveyEngine engineContext, StateContext stateContext, JumpInfo info) {
        LogUtils.logger.logDebug("JmpAction ( state=" + info.getState() + " )");
        this.jumpTo(engineContext, stateContext, info.getState());
    }

    /**
     * Public so other actions can reuse it. ProcedureReturnAction jumps through the registered
     * runner.
     */
    public final void jumpTo(SurveyEngine engineContext, StateContext stateContext, int state) {
        LogUtils.logger.logIndented("Jump ( state=" + state + " )", 1);
        stateContext.setStateId(state);
    }
}
