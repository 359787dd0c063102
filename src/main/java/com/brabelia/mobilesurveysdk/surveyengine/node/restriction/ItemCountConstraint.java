/*
 * Holds an item-count restriction that Gson reads from the "eq", "max", "min" and "req" keys. A
 * negative number marks a bound as absent. A key missing from the JSON leaves 0, which counts as a
 * set bound. The validity checks reject a min/max pair where min is above max.
 */
package com.brabelia.mobilesurveysdk.surveyengine.node.restriction;

import com.brabelia.mobilesurveysdk.surveyengine.RequiredStatus;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for holding information regarding the item count constraint.
 */
public final class ItemCountConstraint extends Constraint {

    @SerializedName("eq")
    private int equal;

    public final int getEqual() {
        return equal;
    }

    /**
     * Zero counts as an exact count; only negatives mean none was given.
     */
    public final boolean hasEqual() {
        return equal >= 0;
    }

    @SerializedName("max")
    private int max;

    @SerializedName("min")
    private int min;

    /**
     * Example: max 3 with min 5 fails, while max 3 with min -1 passes.
     */
    public final boolean isMaxValid() {
        return (max >= 0) && (min < 0 || min <= max);
    }


    public final boolean isMinValid() {
        return (min >= 0) && (max < 0 || min <= max);
    }

    public final int getMax() {
        return max;
    }

    public final int getMin() {
        return min;
    }

    @SerializedName("req")
    private RequiredStatus requiredType;

    public final RequiredStatus getRequiredType() {
        return requiredType;
    }
}
