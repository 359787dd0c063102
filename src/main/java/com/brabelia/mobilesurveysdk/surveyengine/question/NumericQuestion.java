/*
 * Numeric question that extends QuestionItem with just its numeric UI appearance, which Gson reads
 * from the "a" key.
 */
package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.ui.NumericAppearance;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for holding numeric question
 */
public final class NumericQuestion extends QuestionItem {

    @SerializedName("a")
    private NumericAppearance appearance;

    public final NumericAppearance getAppearance() {
        return appearance;
    }
}
