/*
 * Moves a state context to a new state id taken from a jump definition and logs the jump. Other
 * actions call jumpTo directly to redirect control without building a definition.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

public final class JumpAction extends StateAction<com.brabelia.mobilesurveysdk.surveyengine.definition.action.StateAction> {
    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, com.brabelia.mobilesurveysdk.surveyengine.definition.action.StateAction info) {
        LogUtils.logger.logDebug("JmpAction ( state=" + info.getStateId() + " )");
        this.jumpTo(engineContext, stateContext, info.getStateId());
    }

    /**
     * Only overwrites the state id, with no range check, so callers must pass a state the runner
     * can resolve.
     */
    public final void jumpTo(SurveyEngine engineContext, StateContext stateContext, int state) {
        LogUtils.logger.logIndented("Jump ( state=" + state + " )", 1);
        stateContext.setStateId(state);
    }
}
