package com.brabelia.mobilesurveysdk.ui;

import com.google.gson.annotations.SerializedName;

/**
 * Each constant's annotation string and int code hold the same number; a new constant needs both,
 * e.g. "3" and 3.
 */
public enum OpenTextAppearance {

    /**
     * Entire text is displayed on a single line in a text field.
     */
    @SerializedName("0")
    TEXT_FIELD(0),

    /**
     * Enables respondent to enter large text.
     */
    @SerializedName("1")
    PARAGRAPH(1),

    /**
     * Gives the respondent more room to write.
     */
    @SerializedName("2")
    ESSAY(2);

    private final int value;

    private OpenTextAppearance(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
