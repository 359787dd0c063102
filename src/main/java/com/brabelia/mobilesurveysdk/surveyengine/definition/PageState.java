/*
 * Holds a page's sections and a map from state id to StateInfo, filled by Gson from keys "sec" and
 * "s". The no-arg constructor starts both as empty collections, so a JSON without those keys still
 * leaves non-null containers. States are read through getState, which fails loudly instead of
 * returning null.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;

public final class PageState {
    @SerializedName("sec")
    @NonNull
    private final List<SectionInfo> sections;

    @SerializedName("s")
    @NonNull
    private final Map<Integer, StateInfo> states;

    public PageState() {
        this(new ArrayList<>(), new java.util.LinkedHashMap<>());
    }

    public PageState(@NonNull List<SectionInfo> sections,
                     @NonNull Map<Integer, StateInfo> states) {
        this.sections = sections;
        this.states = states;
    }

    /**
     * Looks the id up in the states map; an unknown id raises SdkException through sneakyThrow
     * even though no checked exception is declared, so this never returns null.
     */
    public StateInfo getState(int stateId) {
        StateInfo state = states.get(stateId);
        if (state == null) {
            throw sneakyThrow(new SdkException("State does not exist: " + stateId));
        } else {
            return state;
        }
    }

    @NonNull
    public List<SectionInfo> getSections() {
        return sections;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PageState)) return false;
        PageState statePackageInfo = (PageState) obj;
        // Both collections are compared by content; Intrinsics.areEqual also treats two nulls as
        // equal.
        return Intrinsics.areEqual(sections, statePackageInfo.sections) && Intrinsics.areEqual(states, statePackageInfo.states);
    }

    @Override
    public int hashCode() {
        return ((sections != null ? sections.hashCode() : 0) * 31) + (states != null ? states.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StatePackageInfo(sections=" + sections + ", states=" + states + ")";
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates unchanged; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
