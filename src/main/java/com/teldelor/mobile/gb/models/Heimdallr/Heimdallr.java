package com.teldelor.mobile.gb.models.Heimdallr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The version service's answer for this app version: its own link, and the link to the app
 * version to update to when there is one.
 */
public class Heimdallr {

    @SerializedName(value = "app")
    @Expose
    private App app;

    @SerializedName(value = "self")
    @Expose
    private Self self;

    public App getApp() {
        return app;
    }

    public Self getSelf() {
        return self;
    }
}
