package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.DefaultActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

/*
ExitAction
==========
Parameters         :   none
*/
public final class ExitActionRunner extends StateAction<DefaultActionInfo> {

    /**
     * Uses DefaultActionInfo but never reads it. The only effect is setting the interview-ended
     * flag.
     */
    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, DefaultActionInfo info) {

        LogUtils.logger.logDebug("ExitAction ( )");

        engineContext.setInterviewEnded(true);
    }
}
