package com.teldelor.mobile.gb.models.Heimdallr;

import app.core.u3b9u437;
import app.core.u3b9u511;

/**
 * Holds one href string; null until set, and the setter checks nothing.
 */
public class Self {

    @u3b9u437(ˎ = "href")
    @u3b9u511
    private String href;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

}
