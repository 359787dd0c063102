/*
 * Holds one string read from the JSON key "ocsSummary"; the annotation, not the field name
 * summary, fixes that key.
 */
package com.teldelor.mobile.gb.models.RecentClaims;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OcsSummary {

    @SerializedName(value = "ocsSummary")
    @Expose
    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
