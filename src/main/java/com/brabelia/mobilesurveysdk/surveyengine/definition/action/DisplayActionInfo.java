/*
 * Action carrying one TypedNode read from key "p", which getPage returns as is without any null
 * check.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.question.TypedNode;

import com.google.gson.annotations.SerializedName;

public final class DisplayActionInfo extends ActionInfo {

    @SerializedName("p")
    private TypedNode page;

    public TypedNode getPage() {
        return page;
    }
}
