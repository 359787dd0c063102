/*
 * Action naming a fragment by id and carrying two nested actions for the true and the false
 * outcome, read from "trueJmpAc" and "falseJmpAc". Either may be null when its key is absent, and
 * both are declared as the base ActionInfo type.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import androidx.annotation.Nullable;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import com.google.gson.annotations.SerializedName;

public final class ConditionActionInfo extends ActionInfo {

    @SerializedName("fid")
    private int fragmentId;

    @SerializedName("trueJmpAc")
    @Nullable private ActionInfo trueJumpAction;

    @SerializedName("falseJmpAc")
    @Nullable private ActionInfo falseJumpAction;

    public int getFragmentId() {
        return fragmentId;
    }

    @Nullable
    public ActionInfo getTrueJumpAction() {
        return trueJumpAction;
    }

    @Nullable
    public ActionInfo getFalseJumpAction() {
        return falseJumpAction;
    }
}
