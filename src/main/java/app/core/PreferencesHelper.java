/*
 * Returns SharedPreferences by file name in MODE_PRIVATE, so other apps cannot open them.
 * getSharedPrefs is a second entry to the same call, and the private constructor makes INSTANCE
 * the only object.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app's named private preference files.
 */
public final class PreferencesHelper {

    public static final PreferencesHelper INSTANCE = new PreferencesHelper();

    private PreferencesHelper() {
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPrefs(Context context, String name) {
        return getPreferences(context, name);
    }
}
