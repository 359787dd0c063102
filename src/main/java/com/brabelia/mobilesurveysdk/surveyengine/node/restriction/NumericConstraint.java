/*
 * Numeric-format restriction whose precision and scale Gson reads from the "prec" and "scale"
 * keys. Each stays 0 when its key is absent.
 */
package com.brabelia.mobilesurveysdk.surveyengine.node.restriction;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for holding the information regarding numeric constraint.
 */
public final class NumericConstraint extends Constraint {

    public final int getPrecision() {
        return precision;
    }

    public final int getScale() {
        return scale;
    }

    @SerializedName("prec")
    private int precision;

    @SerializedName("scale")
    private int scale;
}
