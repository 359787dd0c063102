package com.brabelia.mobilesurveysdk.ui;

import com.google.gson.annotations.SerializedName;

/**
 * Annotation string and int code match for each constant; change both together.
 */
public enum  NumericAppearance {

    /**
     * Value is displayed in a field.
     */
    @SerializedName("0")
    NUMERIC_FIELD(0),

    /**
     * Values are displayed in a slider.
     */
    @SerializedName("1")
    NUMERIC_SLIDER(1);

    private final int value;

    private NumericAppearance(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
