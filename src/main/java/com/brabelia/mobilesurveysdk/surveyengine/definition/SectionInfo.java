/*
 * Gson-mapped description of one section: its id, nullable name, a state id for leaving forwards
 * and one for leaving backwards, and an ordered list of member state ids. The class has only the
 * implicit constructor, so any int key missing from the JSON reads as 0 and a missing name or list
 * as null. Equality and hashing cover all five fields.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition;

import androidx.annotation.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class SectionInfo {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    @Nullable private String name;

    @SerializedName("fwdExitId")
    private int forwardExitStateId;

    @SerializedName("bckExitId")
    private int backwardExitStateId;

    /**
     * Null when the JSON has no "s" key, which differs from an empty list in equals and hashCode.
     */
    @SerializedName("s")
    @Nullable private List<Integer> states;

    public int getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public int getForwardExitStateId() {
        return forwardExitStateId;
    }

    public int getBackwardExitStateId() {
        return backwardExitStateId;
    }

    @Nullable
    public List<Integer> getStates() {
        return states;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SectionInfo)) return false;
        SectionInfo sectionInfo = (SectionInfo) obj;
        return id == sectionInfo.id &&
                Intrinsics.areEqual((Object) name, (Object) sectionInfo.name) &&
                forwardExitStateId == sectionInfo.forwardExitStateId &&
                backwardExitStateId == sectionInfo.backwardExitStateId &&
                Intrinsics.areEqual(states, sectionInfo.states);
    }

    @Override
    public int hashCode() {
        // Folds the five fields in declaration order with multiplier 31, counting null as 0; for
        // id 1 and every other field 0 or null the result is 31^4 = 923521.
        return ((((id * 31) + (name != null ? name.hashCode() : 0)) * 31 + forwardExitStateId) * 31 + backwardExitStateId) * 31
                + (states != null ? states.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SectionInfo(id=" + id + ", name=" + name + ", forwardExitStateId=" + forwardExitStateId + ", backwardExitStateId=" + backwardExitStateId + ", states=" + states + ")";
    }
}
