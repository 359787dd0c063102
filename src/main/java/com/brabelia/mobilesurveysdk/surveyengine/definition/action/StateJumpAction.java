/*
 * Action bundling an optional loop id with four optional JumpTarget destinations: forward,
 * backward, loop forward and loop backward, read from keys "fwdJmpAc", "bckJmpAc", "lFwdJmpAc" and
 * "lBckJmpAc". Every field may be null, and the class only stores them; it never chooses among the
 * targets itself.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import androidx.annotation.Nullable;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import com.google.gson.annotations.SerializedName;

public final class StateJumpAction extends ActionInfo {

    /**
     * Null when the JSON has no "lid" key, in which case only the presence of the other targets
     * distinguishes entries.
     */
    @SerializedName("lid")
    @Nullable private String loopId;

    @SerializedName("fwdJmpAc")
    @Nullable private JumpTarget forwardJumpAction;

    @SerializedName("bckJmpAc")
    @Nullable private JumpTarget backJumpAction;

    @SerializedName("lFwdJmpAc")
    @Nullable private JumpTarget loopForwardJumpAction;

    @SerializedName("lBckJmpAc")
    @Nullable private JumpTarget loopBackJumpAction;

    @Nullable
    public String getLoopId() {
        return loopId;
    }

    @Nullable
    public JumpTarget getForwardJumpAction() {
        return forwardJumpAction;
    }

    @Nullable
    public JumpTarget getBackJumpAction() {
        return backJumpAction;
    }

    @Nullable
    public JumpTarget getLoopForwardJumpAction() {
        return loopForwardJumpAction;
    }

    @Nullable
    public JumpTarget getLoopBackJumpAction() {
        return loopBackJumpAction;
    }
}
