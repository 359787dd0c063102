package com.brabelia.mobilesurveysdk.ui;

import app.core.u3b9u437;

/**
 * Each constant's annotation string and int code hold the same number; a new constant needs both,
 * e.g. "3" and 3.
 */
public enum OpenTextAppearance {

    /**
     * Entire text is displayed on a single line in a text field.
     */
    @u3b9u437(ˎ = "0")
    TEXT_FIELD(0),

    /**
     * Enables respondent to enter large text.
     */
    @u3b9u437(ˎ = "1")
    PARAGRAPH(1),

    /**
     * Gives the respondent more room to write.
     */
    @u3b9u437(ˎ = "2")
    ESSAY(2);

    private final int value;

    private OpenTextAppearance(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
