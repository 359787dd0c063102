package com.brabelia.mobilesurveysdk.ui;

import app.core.u3b9u437;

/**
 * Each constant's annotation string and int code carry the same number; keep both in step.
 */
public enum MultiAppearance {

    /**
     * Display check boxes.
     */
    @u3b9u437(ˎ = "0")
    CHECK_BOXES(0),

    /**
     * Values are displayed in answer buttons.
     */
    @u3b9u437(ˎ = "1")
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
