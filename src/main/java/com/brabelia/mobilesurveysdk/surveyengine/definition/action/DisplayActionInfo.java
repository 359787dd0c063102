package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.question.TypedNode;

import app.core.u3b9u437;

public final class DisplayActionInfo extends ActionInfo {

    /**
     * page has no initializer, so getPage returns null until it is assigned.
     */
    @u3b9u437(ˎ = "p")
    private TypedNode page;

    public TypedNode getPage() {
        return page;
    }
}
