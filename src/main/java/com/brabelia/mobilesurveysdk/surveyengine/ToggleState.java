/*
 * An on/off flag whose code is the string "1" or "0" rather than a boolean.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

public enum ToggleState {
    ON("1"),
    OFF("0");
    private final String code;
    ToggleState(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
