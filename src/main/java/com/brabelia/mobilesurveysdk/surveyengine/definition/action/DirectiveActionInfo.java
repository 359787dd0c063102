/*
 * Action whose single parameter, read from JSON key "p", is a PageLayout value; nothing else is
 * added.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import com.brabelia.mobilesurveysdk.surveyengine.PageLayout;
import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import com.google.gson.annotations.SerializedName;

public final class DirectiveActionInfo extends ActionInfo {

    @SerializedName("p")
    private PageLayout param;

    public PageLayout getParam() {
        return param;
    }
}
