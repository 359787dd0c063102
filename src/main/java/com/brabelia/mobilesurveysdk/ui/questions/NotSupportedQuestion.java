/*
 * Minimal question that keeps only the expression's id and reports the NOT_SUPPORTED type; it
 * carries no text, answers, values or errors.
 */
package com.brabelia.mobilesurveysdk.ui.questions;

import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.ui.QuestionType;

/**
 * UI representation of Not supported item
 */
public final class NotSupportedQuestion implements Question {
    private final QuestionType nodeType;
    private final String id;

    public NotSupportedQuestion(Expression item) {
        this.nodeType = QuestionType.NOT_SUPPORTED;
        this.id = item.getId();
    }

    @Override
    public final String getId() { return this.id; }

    @Override
    public final QuestionType getNodeType() { return this.nodeType; }
}
