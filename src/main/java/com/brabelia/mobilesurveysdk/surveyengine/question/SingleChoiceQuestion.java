/*
 * Single-choice question that adds only its UI appearance settings, read by Gson from the "a" key,
 * to QuestionItem.
 */
package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.ui.SingleAppearance;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for holding single choice question
 */
public final class SingleChoiceQuestion extends QuestionItem {

    @SerializedName("a")
    private SingleAppearance appearance;

    public final SingleAppearance getAppearance() {
        return appearance;
    }
}
