/*
 * Action carrying one nullable status string from JSON key "s", returned by getStatus without any
 * checking.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import androidx.annotation.Nullable;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import com.google.gson.annotations.SerializedName;

public final class StatusAction extends ActionInfo {
    @SerializedName("s")
    @Nullable private String status;

    @Nullable
    public String getStatus() {
        return status;
    }
}
