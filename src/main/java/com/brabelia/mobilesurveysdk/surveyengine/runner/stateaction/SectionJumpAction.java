package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.ExitCode;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.model.Section;
import com.brabelia.mobilesurveysdk.surveyengine.model.action.SectionJumpInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import runtime.CollectionUtils;

public final class SectionJumpAction extends StateAction<SectionJumpInfo> {
    @Override
    public final void perform(SurveyEngine engineContext, StateContext stateContext, SectionJumpInfo info) {
        LogUtils.logger.logDebug("SectionJmpAction ( section=" + info.getSection() + ", idx=" + info.getIndex() + " )");
        this.jumpToSection(engineContext, stateContext, info.getSection(), info.getIndex());
    }

    public final void jumpToSection(SurveyEngine engineContext, StateContext stateContext, int section, int currentIdx) {
        boolean errorFlag = engineContext.getResponseHandler().hasError();
        // A pending context or a reported response error skips the jump completely. The state id
        // stays as it was and only a log line is written.
        if (!stateContext.isPending() && !errorFlag) {
            Section targetSection = (Section)engineContext.getPageState().getPages().get(section);
            // Finished moves the index forward, otherwise back. For example, index 2 becomes 1
            // when not finished.
            int newIdx = this.step(engineContext.isFinished(), currentIdx);
            int state;
            // A section with no indexes always resolves to its end index.
            if (!targetSection.getIndexes().isEmpty()) {
                // The exit codes are checked before the range check, so they never reach the list
                // lookup.
                if (newIdx == ExitCode.INTERVIEW_END.getCode()) {
                    state = ((Number)CollectionUtils.last(targetSection.getIndexes())).intValue();
                } else if (newIdx == ExitCode.INTERVIEW_START.getCode()) {
                    state = targetSection.getStartIndex();
                } else if (newIdx >= targetSection.getIndexes().size()) {
                    state = targetSection.getEndIndex();
                } else {
                    state = ((Number)targetSection.getIndexes().get(newIdx)).intValue();
                }
            } else {
                state = targetSection.getEndIndex();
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
