/*
 * Wraps two AppOpsManager calls behind an API-level check, so devices older than M get null or
 * MODE_IGNORED instead of calling methods those releases lack.
 */
package app.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

public final class AppOpsCompat {

    public static String permissionToOpName(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return AppOpsManager.permissionToOp(permission);
        }
        return null;
    }

    public static int noteProxyOp(Context context, String op, String proxiedPackageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The NoThrow variant reports a denied op through its returned mode rather than by
            // throwing a SecurityException.
            return context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(
                    op, proxiedPackageName);
        }
        return AppOpsManager.MODE_IGNORED;
    }
}
