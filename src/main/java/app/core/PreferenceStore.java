/*
 * Base for stores backed by one SharedPreferences file, with failures swallowed rather than
 * thrown. putString and removeKey route their edits through commitOrApply, and getAllValues copies
 * out every stored value without its key. getAllValues and removeKey lock on the instance;
 * putString does not.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import com.newrelic.agent.android.logging.AgentLogManager;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi"})
public abstract class PreferenceStore {
    protected final SharedPreferences prefs;

    static {
        AgentLogManager.getAgentLog();
        Charset.forName("ISO-8859-1");
    }

    public PreferenceStore(Context context, String filename) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        this.prefs = context.getSharedPreferences(filename, 0);
    }

    public final boolean putString(String name, String value) {
        try {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString(name, value);
            // Because commitOrApply reports true after apply, true means the edit was handed off,
            // not that it reached storage; false comes from an exception before the hand-off or,
            // on very old platforms, a failed commit.
            return commitOrApply(edit);
        } catch (Exception e) {
            return false;
        }
    }

    // Keys are dropped; an exception leaves whatever was collected so far, typically an empty
    // list.
    public List<?> getAllValues() {
        List<Object> arrayList = new ArrayList<>();
        try {
            synchronized (this) {
                arrayList.addAll(this.prefs.getAll().values());
            }
        } catch (Exception e) {
        }
        return arrayList;
    }

    public final void removeKey(String key) {
        try {
            synchronized (this) {
                SharedPreferences.Editor edit = this.prefs.edit();
                edit.remove(key);
                commitOrApply(edit);
            }
        } catch (Exception e) {
        }
    }

    // Flag 0 is Base64.DEFAULT; malformed or null input yields null instead of an exception.
    protected static byte[] decodeBase64(String value) {
        try {
            return Base64.decode(value, 0);
        } catch (Exception e) {
            return null;
        }
    }

    // Commits synchronously on very old platforms, otherwise applies asynchronously and reports success.
    @SuppressLint({"CommitPrefEdits"})
    protected static boolean commitOrApply(SharedPreferences.Editor editor) {
        try {
            // Exceptions from either path are caught and still reported as true.
            if (Build.VERSION.SDK_INT < 9) {
                return editor.commit();
            }
            editor.apply();
        } catch (Exception e) {
        }
        return true;
    }
}
