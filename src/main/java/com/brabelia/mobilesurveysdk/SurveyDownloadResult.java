/*
 * Immutable pair of a survey download's success flag and an optional exception, both fixed at
 * construction.
 */
package com.brabelia.mobilesurveysdk;

public final class SurveyDownloadResult {
    private final boolean result;
    private final Exception exception;

    public SurveyDownloadResult(boolean result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public final Exception getException() {
        return exception;
    }

    public final boolean getResult() {
        return result;
    }
}
