package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.StoreActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.io.FileNotFoundException;
import java.util.Map;

/*
StoreAction
===========
Stores the declarations of the specified question when the question is skipped
and is cleaned on masking.
*/
public final class StoreActionRunner extends StateAction<StoreActionInfo> {

    /**
     * Stores declarations only when three conditions all hold: the id resolves to a QuestionItem,
     * that item should be skipped, and it is cleaned on masking.
     */
    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, StoreActionInfo info) throws FileNotFoundException {

        LogUtils.logger.logDebug("StoreAction ( questionStmt=" + info.getQuestionId() + " )");

        // An unknown id, or an item that is not a QuestionItem, makes this a silent no-op rather
        // than an error.
        Expression o = engineContext.getLogicTracker().getQuestionItem(info.getQuestionId());
        QuestionItem questionItem = (o instanceof QuestionItem ? (QuestionItem)o : null);

        if (questionItem != null && questionItem.shouldSkip(engineContext) &&
                questionItem.getCleanOnMasking()) {

            // Only the declarations are stored, so the map keys are ignored. Storing follows the
            // iteration order of the map.
            for (Map.Entry<String, Declaration> entry : questionItem.getDeclarators().entrySet()) {
                engineContext.getDataStore().clearValue(entry.getValue());
            }
        }
    }
}
