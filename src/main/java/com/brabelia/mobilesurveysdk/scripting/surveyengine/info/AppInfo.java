/*
 * Exposes device and app details to scripts by reading the device info of the CoreContext
 * singleton. Each getter fetches the singleton again on every call and holds nothing itself, so
 * results reflect whatever CoreContext holds at that moment.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine.info;

import com.brabelia.mobilesurveysdk.core.CoreContext;

public final class AppInfo {

    public final String getDeviceId() {
        return CoreContext.getInstance().getDeviceInfo().getUniqueId();
    }

    public final String getModel() {
        return CoreContext.getInstance().getDeviceInfo().getModel();
    }

    public final String getOsVersion() {
        return CoreContext.getInstance().getDeviceInfo().getOsVersion();
    }

    public final String getAppName() {
        return CoreContext.getInstance().getDeviceInfo().getAppName();
    }

    public final String getPlatform() {
        return CoreContext.getInstance().getDeviceInfo().getPlatform();
    }

    public final String getLocale() {
        return CoreContext.getInstance().getDeviceInfo().getLocale();
    }
}
