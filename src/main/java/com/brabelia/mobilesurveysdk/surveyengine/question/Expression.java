package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.surveyengine.QuestionType2;

import app.core.u3b9u437;

/**
 * A simple base class for holding common information
 */
public class Expression {

    // Unique JSON identifier
    @u3b9u437(ˎ = "id")
    private String id;

    // JSON type identifier
    @u3b9u437(ˎ = "t")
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
