package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.ui.OpenTextAppearance;

import app.core.u3b9u437;

/**
 * Model class for holding open text (non-numeric) question
 */
public final class OpenTextQuestion extends QuestionItem {

    @u3b9u437(ˎ = "a")
    private OpenTextAppearance appearance;

    @u3b9u437(ˎ = "width")
    private long inputBoxWidth;

    @u3b9u437(ˎ = "row")
    private long inputBoxRow;

    /**
     * Returns the stored appearance as is. Input box width and row have no getters in this class.
     */
    public final OpenTextAppearance getAppearance() {
        return appearance;
    }

}
