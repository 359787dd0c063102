/*
 * Wraps activity calls whose behaviour depends on the Android version, and routes permission
 * requests. An installed handler may claim a request first; otherwise API 23 and up asks the
 * system, and older versions answer at once from the package manager. RequestResultListener and
 * PermissionCallback are interfaces an activity implements to receive results, or to be told that
 * a request is about to be made.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

public class PermissionHelper extends ContextCompat {

    public interface RequestResultListener {
        void onRequestPermissionsResult(int requestId, String[] permissions, int[] grantResults);
    }

    public interface PermissionCallback {
        void onPermissionRequest(int requestId);
    }

    public interface PermissionHandler {
        boolean onRequestPermissions(Activity activity, String[] permissions, int requestId);
        boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    }

    private static PermissionHandler handler;

    protected PermissionHelper() {}

    public static PermissionHandler getHandler() {
        return handler;
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestId, Bundle options) {
        // Below API 16 the options bundle is dropped.
        if (Build.VERSION.SDK_INT >= 16)
            activity.startActivityForResult(intent, requestId, options);
        else
            activity.startActivityForResult(intent, requestId);
    }

    public static void finishActivity(Activity activity) {
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity; older versions finish only this one.
        if (Build.VERSION.SDK_INT >= 16)
            activity.finishAffinity();
        else
            activity.finish();
    }

    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestId) {
        if (handler != null) {
            // A handler that returns true has taken the request, and nothing else runs.
            if (handler.onRequestPermissions(activity, permissions, requestId))
                return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This callback runs before the system request is made.
            if (activity instanceof PermissionCallback) {
                ((PermissionCallback)activity).onPermissionRequest(requestId);
            }

            activity.requestPermissions(permissions, requestId);

        } else if (activity instanceof RequestResultListener) {
            // Posting to the main looper delivers the result after this method returns, as the
            // system request does; on older versions, an activity without a RequestResultListener
            // gets no answer at all.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    int[] results = new int[permissions.length];
                    // Before M, check each permission with the PackageManager
                    final PackageManager pkgManager = activity.getPackageManager();
                    final String packageName = activity.getPackageName();

                    // Get the status of each permission 1 by 1
                    for (int i = 0, size = permissions.length; i < size; ++i) {
                        String permission = permissions[i];
                        // Each entry is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, in
                        // the same order as permissions; an empty array still produces a callback.
                        results[i] = pkgManager.checkPermission(permission, packageName);
                    }

                    // Inform the activity the request results
                    ((RequestResultListener)activity).onRequestPermissionsResult(requestId, permissions, results);
                }
            });
        }
    }

    public static void recreateActivity(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            activity.recreate();
        else {
            // Below API 28 RecreateHelper gets the first try, and recreate runs only if it reports
            // false.
            boolean handled = RecreateHelper.tryRecreate(activity);
            if (!handled)
                activity.recreate();
        }
    }
}
