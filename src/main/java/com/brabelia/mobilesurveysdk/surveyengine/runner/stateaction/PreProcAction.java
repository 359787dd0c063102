package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.model.action.PreProcInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

/**
 * Only logs the question statement. No engine or state context value is changed.
 */
public final class PreProcAction extends StateAction<PreProcInfo> {
    @Override
    public final void perform(SurveyEngine engineContext, StateContext stateContext, PreProcInfo info) {
        LogUtils.logger.logDebug("PreProcAction ( questionStmt=" + info.getQuestionStmt() + " )");
    }
}
