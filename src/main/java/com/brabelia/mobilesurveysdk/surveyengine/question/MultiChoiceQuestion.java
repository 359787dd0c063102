/*
 * Multiple-choice question that adds only its UI appearance settings, read from the "a" key, to
 * QuestionItem's shared fields.
 */
package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.ui.MultiAppearance;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for holding multiple choice question
 */
public final class MultiChoiceQuestion extends QuestionItem {

    @SerializedName("a")
    private MultiAppearance appearance;

    public final MultiAppearance getAppearance() {
        return appearance;
    }
}
