/*
 * Steps a loop and jumps to one of four targets, depending on the direction the step reports. The
 * section-jump runner registered under S_JMP is fetched from the shared StateEngine registry. The
 * loop item tracked for the loop id is then stepped through the language selector, and the chosen
 * JumpTarget is handed to that runner. The final state therefore follows SectionJumpAction's index
 * rules.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.ActionType;
import com.brabelia.mobilesurveysdk.surveyengine.NavigationDirection2;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.StateJumpAction;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.JumpTarget;
import com.brabelia.mobilesurveysdk.surveyengine.question.ExpressionRef;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateEngine;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import kotlin.jvm.internal.Reflection;

import java.io.FileNotFoundException;

public final class LoopAction extends StateAction<StateJumpAction> {
    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, StateJumpAction info) throws SdkException, FileNotFoundException {
        JumpTarget target;
        LogUtils.logger.logDebug("LoopAction ( loopStmt=" + info.getLoopId() + " )");
        StateEngine.ActionRegistry registry = StateEngine.registry;
        ActionType actionType = ActionType.S_JMP;
        Object action = StateEngine.registry.getStateActions().get(actionType);
        // The registry is keyed by action type and can hold runners of any kind. Anything other
        // than a SectionJumpAction is treated as absent, so the cast below cannot fail.
        if (!(action instanceof SectionJumpAction)) {
            action = null;
        }

        StateAction<JumpTarget> jumpRunner = (SectionJumpAction)action;
        // A missing or mismatched S_JMP runner aborts with SdkException before the loop is
        // stepped, so the loop item is left as it was.
        if (jumpRunner == null) {
            throw new SdkException("Cannot cast action runner: Type=" + actionType + ", Cast=" + Reflection.getOrCreateKotlinClass(SectionJumpAction.class));
        } else {
            ExpressionRef loopRef = engineContext.getLogicTracker().getLoopItem(info.getLoopId());
            // Exit directions map to the loop's back or forward exit targets, while the in-loop
            // directions map to the loop-back or loop-forward targets.
            NavigationDirection2 direction = engineContext.getLanguageSelector().stepLoop(loopRef);
            switch (direction) {
                case EXIT_GOING_BACK:
                    target = info.getBackJumpAction();
                    break;
                case GOING_BACK:
                    target = info.getLoopBackJumpAction();
                    break;
                case GOING_FORWARD:
                    target = info.getLoopForwardJumpAction();
                    break;
                case EXIT_GOING_FORWARD:
                    target = info.getForwardJumpAction();
                    break;
                // Any other direction returns without jumping, leaving the state id unchanged.
                default:
                    return;
            }

            jumpRunner.run(engineContext, stateContext, target);
        }
    }
}
