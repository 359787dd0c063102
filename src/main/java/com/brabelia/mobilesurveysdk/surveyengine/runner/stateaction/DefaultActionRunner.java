package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.DefaultActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

/**
 * Only logs the action type and state id. It changes no engine or state data.
 */
public final class DefaultActionRunner extends StateAction<DefaultActionInfo> {

    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, DefaultActionInfo info) {

        LogUtils.logger.log("Default Action triggered: Type: " + info.getType() + " StateId: " + stateContext.getStateId());
    }
}
