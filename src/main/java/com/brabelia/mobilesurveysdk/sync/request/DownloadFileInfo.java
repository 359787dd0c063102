package com.brabelia.mobilesurveysdk.sync.request;

import android.net.Uri;

/**
 * Both fields are final and set once, and neither is checked for null.
 */
public final class DownloadFileInfo {
    private final Uri location;
    private final String name;

    public DownloadFileInfo(Uri location, String name) {
        this.location = location;
        this.name = name;
    }

    public final Uri getLocation() {
        return location;
    }

    public final String getName() {
        return name;
    }

}
