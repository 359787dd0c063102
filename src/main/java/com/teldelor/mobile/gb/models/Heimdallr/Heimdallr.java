package com.teldelor.mobile.gb.models.Heimdallr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The app-version answer: the links to the app's store entry and to itself.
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
