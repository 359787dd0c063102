package com.brabelia.mobilesurveysdk.ui;

import com.google.gson.annotations.SerializedName;

/**
 * Codes run 0 to 6 with no gaps, and each annotation string repeats its constant's int code.
 */
public enum SingleAppearance {

    /**
     * Values are displayed in radio buttons.
     */
    @SerializedName("0")
    RADIO_BUTTON(0),

    /**
     * Values are displayed in answer buttons.
     */
    @SerializedName("1")
    ANSWER_BUTTONS(1),

    /**
     * Values are displayed in a drop-down menu.
     */
    @SerializedName("2")
    DROP_DOWN(2),

    /**
     * Values are displayed in a numeric slider.
     */
    @SerializedName("3")
    SLIDER(3),

    /**
     * Values are displayed in a horizontal rating scale.
     */
    @SerializedName("4")
    HORIZONTAL_RATING_SCALE(4),

    /**
     * Values are displayed in a star rating.
     */
    @SerializedName("5")
    STAR_RATING(5),

    /**
     * Values are displayed in grid bars.
     */
    @SerializedName("6")
    GRID_BARS(6);

    /**
     * Explicit code, independent of ordinal; appending a constant takes the next number, 7.
     */
    private final int value;

    private SingleAppearance(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

}
