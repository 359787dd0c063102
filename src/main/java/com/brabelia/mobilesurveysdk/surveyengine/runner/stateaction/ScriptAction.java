package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.model.action.ScriptInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

public final class ScriptAction extends StateAction<ScriptInfo> {
    @Override
    public final void perform(SurveyEngine engineContext, StateContext stateContext, ScriptInfo info) {
        LogUtils.logger.logDebug("ScriptAction ( fragmentId=" + info.getFragmentId() + " )");
        // Runs the parser fragment with the given id. This action changes no state itself.
        engineContext.getSurveyParser().executeFragment(info.getFragmentId());
    }
}
