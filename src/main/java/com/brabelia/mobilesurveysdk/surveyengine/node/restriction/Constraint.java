/*
 * Base model for a restriction that holds only the validation type, which Gson reads from the "t"
 * key.
 */
package com.brabelia.mobilesurveysdk.surveyengine.node.restriction;

import com.brabelia.mobilesurveysdk.surveyengine.ValidationType;

import com.google.gson.annotations.SerializedName;

public class Constraint {

    @SerializedName("t")
    private ValidationType type;

    public final ValidationType getType() {
        return type;
    }
}
