/*
 * Action holding a return state id, an optional block name and a BoundaryType, read from JSON keys
 * "retId", "blockName" and "blockType"; it adds no logic beyond these getters.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brabelia.mobilesurveysdk.surveyengine.BoundaryType;
import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import com.google.gson.annotations.SerializedName;

public final class JumpActionInfo extends ActionInfo {

    /**
     * Reads as 0 when "retId" is absent, because the class has only its implicit constructor.
     */
    @SerializedName("retId")
    private int returnStateId;

    @SerializedName("blockName")
    @Nullable private String blockName;

    @SerializedName("blockType")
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
