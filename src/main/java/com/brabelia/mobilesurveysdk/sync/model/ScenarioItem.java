/*
 * Gson-mapped pair of a numeric scenario id and its script text, read through getters only.
 */
package com.brabelia.mobilesurveysdk.sync.model;

import com.google.gson.annotations.SerializedName;

public final class ScenarioItem {
    @SerializedName("id")
    private long id;

    @SerializedName("script")
    private String script;

    public final long getId() {
        return id;
    }

    public final String getScript() {
        return script;
    }
}
