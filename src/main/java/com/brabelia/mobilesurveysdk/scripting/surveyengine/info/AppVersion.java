/*
 * Exposes the app version name and build number to scripts, read on every call from the device
 * info of the CoreContext singleton.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine.info;

import android.content.pm.PackageManager;

import com.brabelia.mobilesurveysdk.core.CoreContext;

public final class AppVersion {

    public final String getVersionName() throws PackageManager.NameNotFoundException {
        return CoreContext.getInstance().getDeviceInfo().getAppVersion();
    }

    public final String getBuildNumber() {
        return CoreContext.getInstance().getDeviceInfo().getBuildNumber();
    }
}
