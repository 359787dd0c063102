/*
 * Seven kinds of answer validation, identified only by name.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

public enum ValidationRule {

    REQUIRED,
    SCRIPT,
    XSS_SAFE,
    SIZE,
    RANGE,
    NUMBER,
    MULTI_SELECTED
}
