package com.brabelia.mobilesurveysdk.ui;

/**
 * Contains the result of an action performed on SurveyFrame.
 */
public final class SurveyFrameActionResult {

    /**
     * canPerform sets this false exactly when it returns a non-empty message.
     */
    private final boolean success;
    private final String message;


    public final String getMessage() {
        return this.message;
    }

    /**
     * Returns true if the action succeeded, false if not.
     */
    public final boolean getSuccess() {
        return this.success;
    }


    /**
     * canPerform always passes a non-null message, "" on success.
     */
    public SurveyFrameActionResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

}
