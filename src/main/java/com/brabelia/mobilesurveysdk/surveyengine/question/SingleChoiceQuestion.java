package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.ui.SingleAppearance;

import app.core.u3b9u437;

/**
 * Model class for holding single choice question
 */
public final class SingleChoiceQuestion extends QuestionItem {

    @u3b9u437(ˎ = "a")
    private SingleAppearance appearance;

    public final SingleAppearance getAppearance() {
        return appearance;
    }
}
