package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.surveyengine.QuestionType2;

import com.google.gson.annotations.SerializedName;

/**
 * A simple base class for holding common information
 */
public class Expression {

    // Unique JSON identifier
    @SerializedName("id")
    private String id;

    // JSON type identifier
    @SerializedName("t")
    private QuestionType2 nodeType;

    /**
     * This id is the first part of the loop keys built by ExpressionRef.toLoopKey.
     */
    public final String getId() {
        return id;
    }


    /**
     * Returns the stored node type with no default.
     */
    public final QuestionType2 getNodeType() {
        return nodeType;
    }
}
