/*
 * Copies the status value from a status definition onto the engine's page navigator, logging it
 * first. The state context is not touched, so the runner's current state id is kept.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

public final class StatusAction extends StateAction<com.brabelia.mobilesurveysdk.surveyengine.definition.action.StatusAction> {
    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, com.brabelia.mobilesurveysdk.surveyengine.definition.action.StatusAction info) {
        LogUtils.logger.logDebug("StatusAction ( status=" + info.getStatus() + " )");
        engineContext.getPageNavigator().setStatus(info.getStatus());
    }
}
