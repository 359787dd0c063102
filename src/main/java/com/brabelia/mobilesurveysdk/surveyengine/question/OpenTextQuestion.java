/*
 * Free-text question that extends QuestionItem with its appearance and with an input box width and
 * row count read from "width" and "row". Only the appearance has a getter.
 */
package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.ui.OpenTextAppearance;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for holding open text (non-numeric) question
 */
public final class OpenTextQuestion extends QuestionItem {

    @SerializedName("a")
    private OpenTextAppearance appearance;

    @SerializedName("width")
    private long inputBoxWidth;

    @SerializedName("row")
    private long inputBoxRow;

    public final OpenTextAppearance getAppearance() {
        return appearance;
    }

}
