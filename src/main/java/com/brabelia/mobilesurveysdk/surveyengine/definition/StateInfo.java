/*
 * Gson-mapped state that holds only an ordered, nullable list of actions from key "ac". The
 * elements are declared as the base ActionInfo type, so subclass instances appear only if the Gson
 * instance is set up to produce them.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition;

import androidx.annotation.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class StateInfo {

    @SerializedName("ac")
    @Nullable private List<ActionInfo> actions;

    @Nullable
    public List<ActionInfo> getActions() {
        return actions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StateInfo)) return false;
        StateInfo stateInfo = (StateInfo) obj;
        return Intrinsics.areEqual(actions, stateInfo.actions);
    }

    @Override
    public int hashCode() {
        // A missing list hashes to 0 while an empty list hashes to 1, so absent and empty action
        // lists stay distinct.
        return actions != null ? actions.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "StateInfo(actions=" + actions + ")";
    }
}
