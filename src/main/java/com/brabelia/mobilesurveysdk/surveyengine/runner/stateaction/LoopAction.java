package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.ActionType;
import com.brabelia.mobilesurveysdk.surveyengine.LoopDirection;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.model.action.LoopInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.action.SectionJumpInfo;
import com.brabelia.mobilesurveysdk.surveyengine.question.ExpressionRef;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateEngine;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import runtime.Reflection;

import java.io.FileNotFoundException;

public final class LoopAction extends StateAction<LoopInfo> {
    @Override
    public final void perform(SurveyEngine engineContext, StateContext stateContext, LoopInfo info) throws SdkException, FileNotFoundException {
        SectionJumpInfo target;
        LogUtils.logger.logDebug("LoopAction ( loopStmt=" + info.getLoopStmt() + " )");
        // The S_JMP runner comes from the shared registry. An entry that is not a
        // SectionJumpAction counts as missing and raises SdkException.
        StateEngine.ActionRegistry registry = StateEngine.registry;
        ActionType actionType = ActionType.S_JMP;
        Object action = StateEngine.registry.getStateActions().get(actionType);
        if (!(action instanceof SectionJumpAction)) {
            action = null;
        }

        StateAction<SectionJumpInfo> jumpRunner = (SectionJumpAction)action;
        if (jumpRunner == null) {
            throw new SdkException("Cannot cast action runner: Type=" + actionType + ", Cast=" + Reflection.getOrCreateKotlinClass(SectionJumpAction.class));
        } else {
            ExpressionRef loopRef = engineContext.getLogicTracker().resolve(info.getLoopStmt());
            LoopDirection direction = engineContext.getLanguageSelector().resolveDirection(loopRef);
            // The resolved direction picks one of four section-jump targets. Any other direction
            // returns without jumping and leaves the state id unchanged.
            switch (direction) {
                case EXIT_GOING_BACK:
                    target = info.getExitGoingBack();
                    break;
                case GOING_BACK:
                    target = info.getGoingBack();
                    break;
                case GOING_FORWARD:
                    target = info.getGoingForward();
                    break;
                case EXIT_GOING_FORWARD:
                    target = info.getExitGoingForward();
                    break;
                default:
                    return;
            }

            // Goes through run() on the registered runner rather than calling jumpToSection
            // directly.
            jumpRunner.run(engineContext, stateContext, target);
        }
    }
}
