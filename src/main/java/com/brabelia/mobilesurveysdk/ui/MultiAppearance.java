package com.brabelia.mobilesurveysdk.ui;

import com.google.gson.annotations.SerializedName;

/**
 * Each constant's annotation string and int code carry the same number; keep both in step.
 */
public enum MultiAppearance {

    /**
     * Display check boxes.
     */
    @SerializedName("0")
    CHECK_BOXES(0),

    /**
     * Values are displayed in answer buttons.
     */
    @SerializedName("1")
    ANSWER_BUTTONS(1);

    /**
     * Explicit code, so it does not depend on declaration order.
     */
    private final int value;

    private MultiAppearance(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
