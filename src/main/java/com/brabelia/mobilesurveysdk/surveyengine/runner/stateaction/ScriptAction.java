/*
 * Runs the code fragment named by a definition by passing its fragment id to the engine's survey
 * parser. The action itself leaves the state context unchanged.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.FragmentAction;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

public final class ScriptAction extends StateAction<FragmentAction> {
    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, FragmentAction info) {
        LogUtils.logger.logDebug("ScriptAction ( fragmentId=" + info.getFragmentId() + " )");
        engineContext.getSurveyParser().runCode(info.getFragmentId());
    }
}
