package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.DirectiveActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.surveyengine.backbutton.BackButtonStack;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

/*
DirectiveAction
===============
Handles the back button directives: the directive is pushed for the current state,
or the stack is popped back to the current state.
Parameters          :   Directive directiveType
*/
public final class DirectiveActionRunner extends StateAction<DirectiveActionInfo> {

    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, DirectiveActionInfo info) {

        LogUtils.logger.logDebug( "DirectiveAction" + " ( type=" + info.getParam() + " )");

        // Only the two back button directives act. Any other type is ignored.
        switch (info.getParam()) {
            case ALLOW_BACK_BUTTON:
            case NO_BACK_BUTTON:
                int stateId = stateContext.getStateId();
                // The engine's finished flag decides between two outcomes. When set, the directive
                // is pushed for this state; otherwise the stack is popped back to this state.
                boolean isFinished = engineContext.isFinished();
                BackButtonStack backButtonStack = engineContext.getFooterText();

                if (isFinished) {
                    backButtonStack.push(stateId, info.getParam());
                } else {
                    backButtonStack.popUntil(stateId);
                }
                break;
            default:
        }
    }
}
