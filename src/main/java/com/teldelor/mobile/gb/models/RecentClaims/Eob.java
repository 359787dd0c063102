package com.teldelor.mobile.gb.models.RecentClaims;

import app.core.u3b9u437;
import app.core.u3b9u511;

/**
 * Holds contentType and eob as plain strings. Nothing here decodes or checks eob against
 * contentType.
 */
public class Eob {

    @u3b9u437(ˎ = "contentType")
    @u3b9u511
    private String contentType;
    @u3b9u437(ˎ = "eob")
    @u3b9u511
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
