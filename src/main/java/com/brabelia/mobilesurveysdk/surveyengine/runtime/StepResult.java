/*
 * Holds a success flag and a message, both set in the constructor and only read afterwards; the
 * message is not null-checked.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime;

public final class StepResult {
    private boolean success;
    private String message;

    public StepResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isSuccess() {
        return this.success;
    }
}
