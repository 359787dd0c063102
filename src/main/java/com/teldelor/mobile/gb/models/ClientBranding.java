package com.teldelor.mobile.gb.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The client's branding from benefits/client/branding: the logo as base64 text, the colour as hex
 * text and the client's literal texts (key/value). A new instance holds nulls.
 */
public class ClientBranding {

    @SerializedName(value = "image")
    @Expose
    private String image;

    @SerializedName(value = "color")
    @Expose
    private String color;

    @SerializedName(value = "literals")
    @Expose
    private Literals[] literals;

    public String getImage() {
        return image;
    }

    public String getColor() {
        return color;
    }

    public Literals[] getLiterals() {
        return literals;
    }
}
