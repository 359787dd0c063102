/*
 * Action identifying a fragment by integer id from key "fid"; the id reads as 0 when absent.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import com.google.gson.annotations.SerializedName;

public final class FragmentAction extends ActionInfo {

    @SerializedName("fid")
    private int fragmentId;

    public int getFragmentId() {
        return fragmentId;
    }
}
