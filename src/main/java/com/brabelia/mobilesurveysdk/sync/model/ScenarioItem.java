package com.brabelia.mobilesurveysdk.sync.model;

import app.core.u3b9u437;

/**
 * Nothing here assigns id or script, so a bare instance returns 0 and null.
 */
public final class ScenarioItem {
    @u3b9u437(ˎ = "id")
    private long id;

    @u3b9u437(ˎ = "script")
    private String script;

    public final long getId() {
        return id;
    }

    public final String getScript() {
        return script;
    }
}
