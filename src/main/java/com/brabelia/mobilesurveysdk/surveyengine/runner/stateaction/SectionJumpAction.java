/*
 * Resolves a jump inside a section to a concrete state id. The target section is looked up by
 * index in the engine's page state. The given index is stepped one place forward when the engine
 * is finished and one place back otherwise. The stepped index is then mapped to one of the
 * section's states, its last state, or one of its exit states. Nothing moves while the context is
 * pending or the response handler reports errors.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.ExitCode;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.SectionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.JumpTarget;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import kotlin.collections.CollectionsKt;

public final class SectionJumpAction extends StateAction<JumpTarget> {
    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, JumpTarget info) {
        LogUtils.logger.logDebug("SectionJmpAction ( section=" + info.getSectionId() + ", idx=" + info.getStateIndex() + " )");
        this.jumpToSection(engineContext, stateContext, info.getSectionId(), info.getStateIndex());
    }

    public final void jumpToSection(SurveyEngine engineContext, StateContext stateContext, int section, int currentIdx) {
        boolean errorFlag = engineContext.getResponseHandler().hasErrors();
        if (!stateContext.isPending() && !errorFlag) {
            SectionInfo targetSection = engineContext.getPageState().getSections().get(section);
            int newIdx = this.step(engineContext.isFinished(), currentIdx);
            int state;
            if (!targetSection.getStates().isEmpty()) {
                // Exit codes are tested before the range check. An index equal to INTERVIEW_END's
                // code picks the section's last state, and one equal to INTERVIEW_START's code
                // picks its backward exit.
                if (newIdx == ExitCode.INTERVIEW_END.getCode()) {
                    state = ((Number)CollectionsKt.last(targetSection.getStates())).intValue();
                } else if (newIdx == ExitCode.INTERVIEW_START.getCode()) {
                    state = targetSection.getBackwardExitStateId();
                } else if (newIdx >= targetSection.getStates().size()) {
                    state = targetSection.getForwardExitStateId();
                } else {
                    state = ((Number)targetSection.getStates().get(newIdx)).intValue();
                }
            } else {
                // A section with no states always leaves by its forward exit, whatever the index.
                state = targetSection.getForwardExitStateId();
            }

            stateContext.setStateId(state);
            LogUtils.logger.logIndented("\tSectionJump ( newIdx=" + newIdx + ", state" + stateContext.getStateId() + ") )", 1);
        } else {
            LogUtils.logger.logIndented("SectionJump ( Break=" + stateContext.isPending() + ", ErrorFlag=" + errorFlag + ", Redirect=" + "," + "Skipping=" + "NOT" + " )", 1);
        }
    }

    // Moves the index one step forward or backward
    private final int step(boolean isFinished, int idx) {
        if (isFinished) {
            return idx + 1;
        }
        return idx - 1;
    }
}
