package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.ValidationType;
import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.surveyengine.question.ItemWrapper;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.Constraint;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.io.FileNotFoundException;

/**
 * Shared check logic. Each subclass supplies only the validation type to run and the question id
 * to read from its info.
 */
public abstract class CheckActionRunner<T extends ActionInfo> extends StateAction<T> {

    public abstract ValidationType getValidationType();
    public abstract String getQuestionId(T info);

    /*
    CheckAction
    ===========
    Runs every constraint of the check's validation type on the question and records
    each failed validation as an error in the response handler.
    Parameters          :   string qid
    */
    @Override
    public void runAction(SurveyEngine engineContext, StateContext stateContext, T info) throws SdkException, FileNotFoundException {

        String qid = getQuestionId(info);
        ValidationType type = getValidationType();

        LogUtils.logger.logIndented("CheckAction: " + type + " ( qid=" + qid + " )", 1);

        // A null result or an unexpected item type falls through to the exception below, because
        // null matches no instanceof test.
        Expression o = engineContext.getLogicTracker().getQuestionItem(qid);

        // Every failing constraint adds its own error, so one question can collect several errors
        // in a single run.
        if (o instanceof QuestionItem) {
            // Resolve entry for current question
            QuestionItem questionItem = (QuestionItem) o;

            // Get constraint of given type
            for (Constraint c : questionItem.getConstraintsOfType(type)) {

                // Run constraint validation
                ValidationError2 error2 = engineContext.getTagHandler().validate(questionItem, c);

                // Add error to response if it failed
                if (error2 != null) {
                    // These errors are what the error jump action later reads through hasErrors().
                    engineContext.getResponseHandler().addError(qid, error2);
                    LogUtils.logger.logIndented("Failed " + type + " ( qid=" + qid + " )", 2);
                }
            }

        } else if (!(o instanceof ItemWrapper)) {
            // ItemWrapper items pass without any checks and without an error. Every other
            // non-question item is rejected.
            throw new SdkException("Invalid question item type: " + qid);
        }
    }
}
