package app.core;

import android.os.Build;

import java.io.File;
import java.util.UUID;

/**
 * The device details the app sends with its requests: an id made once per app process, the model,
 * the OS version, the platform, the app version and whether the device looks rooted.
 */
public final class DeviceInfo {

    public static final String deviceModel = Build.MODEL;
    public static final String osVersion = Build.VERSION.RELEASE;
    public static final String platform = "Android";
    public static final String appVersion = "3.5.1";

    private static String deviceId;

    private DeviceInfo() {
    }

    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    /**
     * "true" when an su binary is found in one of the usual places, else "false".
     */
    public static String getJailBroken() {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"}) {
            if (new File(path).exists()) {
                return "true";
            }
        }
        return "false";
    }
}
