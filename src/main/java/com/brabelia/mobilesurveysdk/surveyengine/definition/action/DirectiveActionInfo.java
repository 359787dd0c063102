package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import com.brabelia.mobilesurveysdk.surveyengine.PageLayout;
import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import app.core.u3b9u437;

public final class DirectiveActionInfo extends ActionInfo {

    /**
     * param has no initializer, so getParam returns null until it is assigned.
     */
    @u3b9u437(ˎ = "p")
    private PageLayout param;

    public PageLayout getParam() {
        return param;
    }
}
