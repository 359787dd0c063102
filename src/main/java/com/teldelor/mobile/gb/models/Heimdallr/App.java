/*
 * Gson model whose JSON object maps to one string field, "href", read and written through a plain
 * getter and setter.
 */
package com.teldelor.mobile.gb.models.Heimdallr;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class App {

    @SerializedName(value = "href")
    @Expose
    private String href;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

}
