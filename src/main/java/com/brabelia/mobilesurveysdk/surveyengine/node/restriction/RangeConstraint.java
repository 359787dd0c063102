package com.brabelia.mobilesurveysdk.surveyengine.node.restriction;

import app.core.u3b9u437;

/**
 * Model class for holding information regarding numeric range constraint.
 */
public final class RangeConstraint extends Constraint {

    @u3b9u437(ˎ = "max")
    private Double max;

    @u3b9u437(ˎ = "maxInc")
    private boolean maxInclusive;

    /**
     * Both bounds are boxed Doubles, so either may be null. Unboxing a null result throws
     * NullPointerException.
     */
    public final Double getMax() {
        return max;
    }

    public final boolean isMaxInclusive() {
        return maxInclusive;
    }

    @u3b9u437(ˎ = "min")
    private Double min;

    @u3b9u437(ˎ = "minInc")
    private boolean minInclusive;

    public final Double getMin() {
        return min;
    }

    public final boolean isMinInclusive() {
        return minInclusive;
    }
}
