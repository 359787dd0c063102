/*
 * Base for nodes tagged with a QuestionSource, which is set by the constructor or by Gson from the
 * "t" key.
 */
package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.surveyengine.QuestionSource;

import com.google.gson.annotations.SerializedName;

public class TypedNode {

    @SerializedName("t")
    private final QuestionSource type;

    public TypedNode(final QuestionSource type) {
        this.type = type;
    }

    public final QuestionSource getType() {
        return type;
    }
}
