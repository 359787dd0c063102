package com.brabelia.mobilesurveysdk.ui;

/**
 * Defines what validation errors the SDK can report.
 */
public enum ValidationError {

    /**
     * Reported as the code of a ValidationQuestionError together with a message.
     */
    REQUIRED,
    SIZE,
    XSS_SAFE,
    NUMBER,
    RANGE,
    MULTI_SELECTED;

}
