/*
 * Gson model holding two strings from the JSON keys "contentType" and "eob"; it applies no
 * decoding or checks, so callers get the text exactly as parsed.
 */
package com.teldelor.mobile.gb.models.RecentClaims;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Eob {

    @SerializedName(value = "contentType")
    @Expose
    private String contentType;
    @SerializedName(value = "eob")
    @Expose
    private String eob;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getEob() {
        return eob;
    }

    public void setEob(String eob) {
        this.eob = eob;
    }

}
