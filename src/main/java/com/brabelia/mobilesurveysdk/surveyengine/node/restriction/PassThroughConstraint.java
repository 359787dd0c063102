package com.brabelia.mobilesurveysdk.surveyengine.node.restriction;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for holding information guiding questions/fragments that doesn't have any constraints.
 */
public final class PassThroughConstraint extends Constraint {

    @SerializedName("fid")
    private int fragmentId;

}
