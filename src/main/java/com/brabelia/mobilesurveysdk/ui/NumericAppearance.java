package com.brabelia.mobilesurveysdk.ui;

import app.core.u3b9u437;

/**
 * Annotation string and int code match for each constant; change both together.
 */
public enum  NumericAppearance {

    /**
     * Value is displayed in a field.
     */
    @u3b9u437(ˎ = "0")
    NUMERIC_FIELD(0),

    /**
     * Values are displayed in a slider.
     */
    @u3b9u437(ˎ = "1")
    NUMERIC_SLIDER(1);

    private final int value;

    private NumericAppearance(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
