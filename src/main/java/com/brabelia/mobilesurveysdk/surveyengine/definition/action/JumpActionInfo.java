package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brabelia.mobilesurveysdk.surveyengine.BoundaryType;
import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import app.core.u3b9u437;

/**
 * returnStateId reads 0 and blockName reads null when not assigned. Callers must check blockName
 * before use.
 */
public final class JumpActionInfo extends ActionInfo {

    @u3b9u437(ˎ = "retId")
    private int returnStateId;

    @u3b9u437(ˎ = "blockName")
    @Nullable private String blockName;

    @u3b9u437(ˎ = "blockType")
    private BoundaryType blockType;

    public int getReturnStateId() {
        return returnStateId;
    }

    @Nullable
    public String getBlockName() {
        return blockName;
    }

    @NonNull
    public BoundaryType getBlockType() {
        return blockType;
    }
}
