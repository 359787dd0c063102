/*
 * Non-final action base adding a state id from key "id"; its getter is final, so subclasses such
 * as ErrorJumpActionInfo inherit it unchanged.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import com.google.gson.annotations.SerializedName;

public class StateAction extends ActionInfo {
    @SerializedName("id")
    private int stateId;

    public final int getStateId() {
        return stateId;
    }
}
