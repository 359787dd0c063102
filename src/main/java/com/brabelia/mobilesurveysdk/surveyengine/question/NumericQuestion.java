package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.ui.NumericAppearance;

import app.core.u3b9u437;

/**
 * Model class for holding numeric question
 */
public final class NumericQuestion extends QuestionItem {

    @u3b9u437(ˎ = "a")
    private NumericAppearance appearance;

    /**
     * Returns the stored appearance as is; no default appearance is supplied.
     */
    public final NumericAppearance getAppearance() {
        return appearance;
    }
}
