package com.brabelia.mobilesurveysdk.sync.model;

import java.util.List;

import app.core.u3b9u437;

/**
 * Nothing here assigns the fields, so both lists may be null. The getters return the lists
 * themselves, so changes made by callers show up here.
 */
public final class SyncState {
    @u3b9u437(ˎ = "changed")
    private boolean changed;

    @u3b9u437(ˎ = "counters")
    private List<CompletionCounter> counters;

    @u3b9u437(ˎ = "publishedVersion")
    private long publishedVersion;

    @u3b9u437(ˎ = "scenarios")
    private List<ScenarioItem> scenarios;

    public final boolean getChanged() {
        return changed;
    }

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
