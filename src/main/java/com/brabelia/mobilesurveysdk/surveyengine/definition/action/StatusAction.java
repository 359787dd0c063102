package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import androidx.annotation.Nullable;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import app.core.u3b9u437;

/**
 * status is a free-form string and may be null; check it before use.
 */
public final class StatusAction extends ActionInfo {
    @u3b9u437(ˎ = "s")
    @Nullable private String status;

    @Nullable
    public String getStatus() {
        return status;
    }
}
