package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens another app by its package name: the app itself when it is installed, else its store page.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    public static void openApp(String packageName, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
