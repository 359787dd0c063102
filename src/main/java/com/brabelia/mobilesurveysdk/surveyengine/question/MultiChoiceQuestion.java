package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.ui.MultiAppearance;

import app.core.u3b9u437;

/**
 * Model class for holding multiple choice question
 */
public final class MultiChoiceQuestion extends QuestionItem {

    @u3b9u437(ˎ = "a")
    private MultiAppearance appearance;

    /**
     * Returns the stored appearance as is; no default appearance is supplied.
     */
    public final MultiAppearance getAppearance() {
        return appearance;
    }
}
