package com.brabelia.mobilesurveysdk.surveyengine.node.restriction;

import app.core.u3b9u437;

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

    @u3b9u437(ˎ = "w")
    private int fieldWidth;
}
