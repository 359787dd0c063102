/*
 * Lists four boundary kinds, each read from and written to JSON by Gson as its quoted digit
 * string.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum BoundaryType {

    @SerializedName("0")
    START(0),
    @SerializedName("1")
    END(1),
    @SerializedName("2")
    NORMAL(2),
    @SerializedName("3")
    NONE(3);

    BoundaryType(int type) {
    }
}
