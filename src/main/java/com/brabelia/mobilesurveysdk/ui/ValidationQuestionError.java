/*
 * A validation failure for one question: a code from ValidationError paired with its display text.
 * Both are fixed at construction.
 */
package com.brabelia.mobilesurveysdk.ui;

public final class ValidationQuestionError {

    private final ValidationError code;
    private final String message;


    public final ValidationError getCode() {
        return this.code;
    }


    public final String getMessage() {
        return this.message;
    }
    public ValidationQuestionError(ValidationError code, String message) {
        this.code = code;
        this.message = message;
    }

}
