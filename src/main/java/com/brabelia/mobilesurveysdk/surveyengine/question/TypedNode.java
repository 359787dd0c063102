package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.surveyengine.QuestionSource;

import app.core.u3b9u437;

/**
 * Base for nodes carrying a QuestionSource type that is fixed at construction and may be null.
 */
public class TypedNode {

    @u3b9u437(ˎ = "t")
    private final QuestionSource type;

    public TypedNode(final QuestionSource type) {
        this.type = type;
    }

    public final QuestionSource getType() {
        return type;
    }
}
