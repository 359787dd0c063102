/*
 * Writes single values to one named SharedPreferences file in private mode, using the application
 * context from SurveyApplication. The writer methods are static, so calling them never needs the
 * companion instance.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesHelper2 {
    public static final PrefsWriter companion;
    private static String prefsName;

    public static final String getPrefsName() {
        return prefsName;
    }

    static {
        companion = new PrefsWriter((byte)0);
        prefsName = "manulifeapp_prefs";
    }

    public static final class PrefsWriter {
        private PrefsWriter() {
        }

        public PrefsWriter(byte marker) {
            this();
        }

        public static void putInt(String key, int value) {
            Context appContext = SurveyApplication.getAppContext();
            // apply() queues the write to disk and returns at once.
            SharedPreferences.Editor edit = appContext.getSharedPreferences(getPrefsName(), 0).edit();
            edit.putInt(key, value);
            edit.apply();
        }

        public static void putString(String key, String value) {
            Context appContext = SurveyApplication.getAppContext();
            SharedPreferences.Editor edit = appContext.getSharedPreferences(getPrefsName(), 0).edit();
            edit.putString(key, value);
            edit.apply();
        }

        public static void remove(String key) {
            Context appContext = SurveyApplication.getAppContext();
            SharedPreferences.Editor edit = appContext.getSharedPreferences(getPrefsName(), 0).edit();
            // The removal is applied, then queued again on the same editor and committed. This
            // call therefore returns only after a synchronous disk write, and commit's boolean
            // result is discarded.
            edit.remove(key).apply();
            edit.remove(key).commit();
        }
    }
}
