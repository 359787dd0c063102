package com.brabelia.mobilesurveysdk.surveyengine.node.restriction;

import app.core.u3b9u437;

/**
 * Model class for holding information guiding questions/fragments that doesn't have any constraints.
 */
public final class PassThroughConstraint extends Constraint {

    @u3b9u437(ˎ = "fid")
    private int fragmentId;

}
