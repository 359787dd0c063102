package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import androidx.annotation.Nullable;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import app.core.u3b9u437;

/**
 * Holds an optional loop id and four jump targets, any of which may be null. Callers must
 * null-check each getter before following its target.
 */
public final class StateJumpAction extends ActionInfo {

    @u3b9u437(ˎ = "lid")
    @Nullable private String loopId;

    @u3b9u437(ˎ = "fwdJmpAc")
    @Nullable private JumpTarget forwardJumpAction;

    @u3b9u437(ˎ = "bckJmpAc")
    @Nullable private JumpTarget backJumpAction;

    @u3b9u437(ˎ = "lFwdJmpAc")
    @Nullable private JumpTarget loopForwardJumpAction;

    @u3b9u437(ˎ = "lBckJmpAc")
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
