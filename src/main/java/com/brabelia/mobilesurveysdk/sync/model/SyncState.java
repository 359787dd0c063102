/*
 * Gson-mapped sync reply carrying a changed flag, a published version number, and nested lists of
 * CompletionCounter and ScenarioItem entries under their JSON keys.
 */
package com.brabelia.mobilesurveysdk.sync.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class SyncState {
    @SerializedName("changed")
    private boolean changed;

    @SerializedName("counters")
    private List<CompletionCounter> counters;

    @SerializedName("publishedVersion")
    private long publishedVersion;

    @SerializedName("scenarios")
    private List<ScenarioItem> scenarios;

    public final boolean getChanged() {
        return changed;
    }

    /**
     * Returns the deserialized list as is, which is null when the payload has no counters key.
     */
    public final List<CompletionCounter> getCounters() {
        return counters;
    }

    public final long getPublishedVersion() {
        return publishedVersion;
    }

    public final List<ScenarioItem> getScenarios() {
        return scenarios;
    }
}
