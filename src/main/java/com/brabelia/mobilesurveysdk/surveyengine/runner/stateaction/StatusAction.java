package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.model.action.StatusInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

public final class StatusAction extends StateAction<StatusInfo> {
    @Override
    public final void perform(SurveyEngine engineContext, StateContext stateContext, StatusInfo info) {
        LogUtils.logger.logDebug("StatusAction ( status=" + info.getStatus() + " )");
        // The status from the info is passed to the page navigator unchanged.
        engineContext.getPageNavigator().setStatus(info.getStatus());
    }
}
