package com.teldelor.mobile.gb.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One literal text of the client's branding, e.g. key "contactus.number".
 */
public class Literals {

    @SerializedName(value = "key")
    @Expose
    private String key;

    @SerializedName(value = "value")
    @Expose
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
