package com.brabelia.mobilesurveysdk.surveyengine.node.restriction;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for holding information regarding size constraint.
 */
public final class SizeConstraint extends Constraint {

    /**
     * The width is returned as stored, and no limit is enforced here.
     */
    public final int getFieldWidth() {
        return fieldWidth;
    }

    @SerializedName("w")
    private int fieldWidth;
}
