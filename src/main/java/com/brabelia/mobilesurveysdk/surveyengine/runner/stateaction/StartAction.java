/*
 * Begins an interview. It marks the state context stopped, reloads the header text states and the
 * footer text from empty strings, and stamps the page navigator with the current time as the
 * interview start.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.DefaultActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.util.Date;

public final class StartAction extends StateAction<DefaultActionInfo> {
    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, DefaultActionInfo info) throws SdkException {
        LogUtils.logger.logDebug("StartAction ( )");
        // While this flag is set, ProcedureReturnAction will not restore a saved start page.
        stateContext.setStopped(true);
        engineContext.getHeaderText().loadStates("");
        engineContext.getFooterText().restore("");
        engineContext.getPageNavigator().setInterviewStart(new Date());
    }
}
