package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import androidx.annotation.Nullable;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import app.core.u3b9u437;

/**
 * Both branch actions are typed as the ActionInfo base, so either can hold any action subclass,
 * and either may be null. fragmentId reads 0 when it is unassigned.
 */
public final class ConditionActionInfo extends ActionInfo {

    @u3b9u437(ˎ = "fid")
    private int fragmentId;

    @u3b9u437(ˎ = "trueJmpAc")
    @Nullable private ActionInfo trueJumpAction;

    @u3b9u437(ˎ = "falseJmpAc")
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
