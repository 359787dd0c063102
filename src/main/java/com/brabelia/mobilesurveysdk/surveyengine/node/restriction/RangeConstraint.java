/*
 * Numeric range restriction with optional bounds. The boxed min and max stay null when their keys
 * are absent, and the inclusive flags then default to false.
 */
package com.brabelia.mobilesurveysdk.surveyengine.node.restriction;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for holding information regarding numeric range constraint.
 */
public final class RangeConstraint extends Constraint {

    /**
     * Null means there is no upper bound, so callers must check it before unboxing.
     */
    @SerializedName("max")
    private Double max;

    @SerializedName("maxInc")
    private boolean maxInclusive;

    public final Double getMax() {
        return max;
    }

    public final boolean isMaxInclusive() {
        return maxInclusive;
    }

    @SerializedName("min")
    private Double min;

    @SerializedName("minInc")
    private boolean minInclusive;

    public final Double getMin() {
        return min;
    }

    public final boolean isMinInclusive() {
        return minInclusive;
    }
}
