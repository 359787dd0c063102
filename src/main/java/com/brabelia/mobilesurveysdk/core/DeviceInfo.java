/*
 * Reports facts about the device, the host app and the SDK. The unique id comes from the SDK's
 * provider, model and OS release come from Build, and app name, version and build number come from
 * the package manager. The locale is the default locale's language tag. Every package-manager read
 * goes through the Android context held by BrabeliaSDK, so those methods depend on that context
 * being set.
 */
package com.brabelia.mobilesurveysdk.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;
import com.brabelia.mobilesurveysdk.SurveySDK;
import com.brabelia.mobilesurveysdk.UniqueIdProvider;

import java.util.Locale;

public final class DeviceInfo {

    public final String getUniqueId() {
        UniqueIdProvider provider = SurveySDK.INSTANCE.getUniqueIdProvider$mobilesurveysdk_release();
        // With no provider, or a provider that returns null, the result is the empty string rather
        // than null.
        String unique = provider != null ? provider.getUniqueId() : null;
        if (unique != null) {
            return unique;
        }
        return "";
    }

    public final String getModel() {
        String model = Build.MODEL;
        return model;
    }

    /**
     * Uses the context stored by BrabeliaSDK, so it must be set first. PackageManager throws
     * NameNotFoundException if the package is unknown. versionName may be null.
     */
    public final String getAppVersion() throws PackageManager.NameNotFoundException {
        Context context = BrabeliaSDK.INSTANCE.getAndroidContext();
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return packageInfo.versionName;
    }

    public final String getOsVersion() {
        String release = Build.VERSION.RELEASE;
        return release;
    }

    public final String getPlatform() {
        return "Android";
    }

    public final String getSdkVersion() {
        // Fixed string, not read from build data.
        return "2.1.12";
    }

    public final String getAppName() {
        Context context = BrabeliaSDK.INSTANCE.getAndroidContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public final String getLocale() {
        // Gives a BCP 47 tag such as en-US.
        return Locale.getDefault().toLanguageTag();
    }

    /**
     * The app's version code; "" when the package cannot be read.
     */
    public final String getBuildNumber() {
        Context context = BrabeliaSDK.INSTANCE.getAndroidContext();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is an int, turned into text; for example 42 becomes "42".
            return String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
