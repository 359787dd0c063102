package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.ActionType;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.ConditionActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.JumpTarget;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateEngine;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.io.FileNotFoundException;

import kotlin.jvm.internal.Reflection;

/*
ConditionAction
===============
Evaluates the condition script and runs the page or section jump given for the
true or false result.
Parameters          :   int                             expressionId
                        <Inlined ActionType>            trueAction      optional
                        <Inlined ActionType>            falseAction     optional
*/
public final class ConditionActionRunner extends StateAction<ConditionActionInfo> {

    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, ConditionActionInfo info) throws SdkException, FileNotFoundException {

        ActionInfo action;
        boolean result;

        LogUtils.logger.logDebug("ConditionAction ( expression=" + info.getFragmentId() + " )");

        // The script function name is built from the expression id. For example, id 7 calls
        // "runcode_7__()".
        result = engineContext.getSurveyParser()
                .getScriptExecutor2()
                .runResult(Boolean.TYPE,"runcode_" + info.getFragmentId() + "__()");

        // Both jump runners are resolved and type-checked before the result is used. A bad
        // registry entry therefore throws even when the chosen branch has no action or needs only
        // the other runner.
        Object jmp = StateEngine.registry.getStateActions().get(ActionType.JMP);
        JumpAction jmpAction = (jmp instanceof JumpAction ? (JumpAction) jmp : null);

        if (jmpAction == null) {
            throw new SdkException("Cannot cast action runner: Type=" + ActionType.JMP + ", Cast=" + Reflection.getOrCreateKotlinClass(JumpAction.class));
        }

        Object sectionJmp = StateEngine.registry.getStateActions().get(ActionType.S_JMP);
        SectionJumpAction sectionJumpAction = (sectionJmp instanceof SectionJumpAction ? (SectionJumpAction) sectionJmp : null);

        if (sectionJumpAction == null) {
            throw new SdkException("Cannot cast action runner: Type=" + ActionType.S_JMP + ", Cast=" + Reflection.getOrCreateKotlinClass(SectionJumpAction.class));
        }

        // A branch action that is neither a page jump nor a section jump is ignored. This includes
        // a missing optional action.
        if (result) {
            action = info.getTrueJumpAction();
            if (action instanceof com.brabelia.mobilesurveysdk.surveyengine.definition.action.StateAction) {
                // The action is passed through run(), so the receiving runner casts it to its own
                // info type.
                jmpAction.run(engineContext, stateContext, action);
            }
            else if (action instanceof JumpTarget) {
                sectionJumpAction.run(engineContext, stateContext, action);
            }
        } else {
            action = info.getFalseJumpAction();
            if (action instanceof com.brabelia.mobilesurveysdk.surveyengine.definition.action.StateAction) {
                jmpAction.run(engineContext, stateContext, action);
            }
            else if (action instanceof JumpTarget) {
                sectionJumpAction.run(engineContext, stateContext, action);
            }
        }
    }
}
