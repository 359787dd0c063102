package com.teldelor.mobile.gb.models.RecentClaims;

import app.core.JsonField;
import app.core.JsonKey;

public class OcsSummary {

    /**
     * The JSON key is ocsSummary even though the Java field is named summary.
     */
    @JsonKey(value = "ocsSummary")
    @JsonField
    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
