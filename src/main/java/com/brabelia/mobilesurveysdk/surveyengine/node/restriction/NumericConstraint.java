package com.brabelia.mobilesurveysdk.surveyengine.node.restriction;

import app.core.u3b9u437;

/**
 * Model class for holding the information regarding numeric constraint.
 */
public final class NumericConstraint extends Constraint {

    /**
     * Precision and scale are returned raw and are not checked against each other here.
     */
    public final int getPrecision() {
        return precision;
    }

    public final int getScale() {
        return scale;
    }

    @u3b9u437(ˎ = "prec")
    private int precision;

    @u3b9u437(ˎ = "scale")
    private int scale;
}
