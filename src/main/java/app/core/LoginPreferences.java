/*
 * Reads and writes the last successful login user IDs in the "slxPref" shared preferences,
 * encrypted through SecureStore under a key built from the file name plus the entry name. Each
 * instance also keeps a map of extras merged from Bundles. The static methods work only on
 * preferences, while the synchronized instance methods guard the extras map.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class LoginPreferences {
    private final Map<String, Object> extras = new HashMap<>();

    /**
     * Returns "" both when nothing is stored and when SecureStore.decrypt throws a
     * RuntimeException. The exception is not rethrown, so callers cannot tell the two cases apart.
     */
    public static String readLastSlxLoginUserId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("slxPref", 0);
        String userId = "";
        String value = pref.getString("lastSLXSuccLoginUserId", "");
        if (value.length() > 0) {
            try {
                // The key name "slxPref" followed by the entry name has to match the one used when
                // the value was encrypted.
                userId = SecureStore.decrypt("slxPreflastSLXSuccLoginUserId", value);
            } catch (RuntimeException e) {
                e.getLocalizedMessage();
            }
        }
        return userId;
    }

    /**
     * Works like readLastSlxLoginUserId for the MPS entry, and its key matches the one
     * saveLastMpsLoginUserId encrypts with.
     */
    public static String readLastMpsLoginUserId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("slxPref", 0);
        String userId = "";
        String value = pref.getString("lastMPSSuccLoginUserId", "");
        if (value.length() > 0) {
            try {
                userId = SecureStore.decrypt("slxPreflastMPSSuccLoginUserId", value);
            } catch (RuntimeException e) {
                e.getLocalizedMessage();
            }
        }
        return userId;
    }

    public static void saveLastMpsLoginUserId(String userId, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("slxPref", 0).edit();
        String encryptedUserId = SecureStore.encrypt("slxPreflastMPSSuccLoginUserId", userId);
        editor.putString("lastMPSSuccLoginUserId", encryptedUserId);
        // apply writes to disk asynchronously, but a read in the same process right after sees the
        // new value from memory.
        editor.apply();
    }

    /**
     * Adds only keys whose Bundle value is non-null and whose current map value is null, so
     * existing values win. For example, a map {a:1} merged with a bundle {a:2, b:3} becomes {a:1,
     * b:3}.
     */
    public final synchronized void putAllMissing(Bundle bundle) {
        Iterator<String> it = bundle.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            Object extra = bundle.get(key);
            if (extra != null && this.extras.get(key) == null) {
                this.extras.put(key, extra);
            }
        }
    }

    public final synchronized boolean isUsingExtractorStream() {
        boolean z;
        Object obj = this.extras.get("usingExtractorStream");
        // A missing value, or any value that is not a Boolean, gives false.
        z = obj instanceof Boolean ? ((Boolean) obj).booleanValue() : false;
        return z;
    }
}
