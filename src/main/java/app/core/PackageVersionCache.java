/*
 * Lazily reads the app's own version code from the PackageManager and keeps it, with -1 meaning
 * not yet read. The getter is synchronized, so the check, lookup and write all happen under one
 * lock.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public final class PackageVersionCache
{
    private static final RecentClaimPresenter.DebugLog logger;
    private final Context context;
    private int versionCode;

    public final synchronized int getVersionCode() {
        String packageName;
        if (versionCode == -1) {
            try {
                packageName = context.getPackageName();
                versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                RecentClaimPresenter.DebugLog log = logger;
                Object[] args = new Object[0];
                if (Log.isLoggable("PlayCore", 6)) {
                    RecentClaimPresenter.DebugLog.logError(log.tag, "The current version of the app could not be retrieved", args);
                }
            }
        }

        return versionCode;
    }

    static {
        logger = new RecentClaimPresenter.DebugLog("PackageStateCache");
    }

    PackageVersionCache(Context context) {
        this.context = context;
        versionCode = -1;
    }
}
