/*
 * Base Gson-mapped action whose only field, read from JSON key "t", is its ActionType; subclasses
 * add the payloads.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition;

import com.brabelia.mobilesurveysdk.surveyengine.ActionType;

import com.google.gson.annotations.SerializedName;

public class ActionInfo {

    @SerializedName("t")
    private ActionType type;

    public ActionType getType() {
        return type;
    }
}
