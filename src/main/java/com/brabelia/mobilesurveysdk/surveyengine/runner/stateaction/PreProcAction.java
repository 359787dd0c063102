/*
 * Handles a pre-processing step for a question by logging its question id and nothing more. It
 * changes no engine or state context data, so the state id stays wherever the runner left it.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.QuestionNoteAction;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

public final class PreProcAction extends StateAction<QuestionNoteAction> {
    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, QuestionNoteAction info) {
        LogUtils.logger.logDebug("PreProcAction ( questionStmt=" + info.getQuestionId() + " )");
    }
}
