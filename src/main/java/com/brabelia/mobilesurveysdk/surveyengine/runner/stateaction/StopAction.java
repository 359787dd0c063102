/*
 * Ends an interview by marking the state context finished and, in most cases, recording the
 * current time as the interview end.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.DefaultActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.util.Date;

public final class StopAction extends StateAction<DefaultActionInfo> {
    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, DefaultActionInfo info) {
        LogUtils.logger.logDebug("StopAction ( )");
        stateContext.setFinished(true);
        // The end time is skipped only when the context is completed and the header is not in a
        // closed loop. For example, when completed is false, the time is always stamped.
        if (!stateContext.isCompleted() || engineContext.getHeaderText().isInClosedLoop()) {
            engineContext.getPageNavigator().setInterviewEnd(new Date());
        }
    }
}
