package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import app.core.u3b9u437;

/**
 * fragmentId is a plain int and reads 0 when it is never assigned.
 */
public final class FragmentAction extends ActionInfo {

    @u3b9u437(ˎ = "fid")
    private int fragmentId;

    public int getFragmentId() {
        return fragmentId;
    }
}
