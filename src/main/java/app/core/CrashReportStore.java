/*
 * Keeps crash reports as JSON strings in the preference store named NRCrashStore, keyed by each
 * crash's UUID string. Saving writes the report's JSON with its upload count added. Reading parses
 * every stored string back into a Crash and drops any entry that fails to parse.
 */
package app.core;

import android.content.Context;

import com.newrelic.agent.android.crash.Crash;
import com.newrelic.agent.android.util.SafeJsonPrimitive;
import com.newrelic.com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class CrashReportStore extends PreferenceStore implements CrashStore {
    public CrashReportStore(Context context) {
        this(context, "NRCrashStore");
    }

    private CrashReportStore(Context context, String storeName) {
        super(context, storeName);
    }

    @Override
    public final boolean saveWithUploadCount(Crash report) {
        boolean putString;
        // The lock covers building and writing the entry, so concurrent saves through one store
        // object run one at a time.
        synchronized (this) {
            JsonObject storedCrashReport = report.asJsonObject();
            // The upload count is added to the JSON before it is stored under the UUID string.
            storedCrashReport.add("uploadCount", SafeJsonPrimitive.factory(report.getUploadCount()));
            putString = putString(report.getUuid().toString(), storedCrashReport.toString());
        }
        return putString;
    }

    @Override
    public final List<Crash> getAllValues() {
        List<Crash> crashReports = new ArrayList();
        // Values that are not strings are ignored, and an exception while parsing drops only that
        // entry.
        for (Object json : super.getAllValues()) {
            if (json instanceof String) {
                try {
                    crashReports.add(Crash.crashFromJsonString((String) json));
                } catch (Exception th) {
                    // unreadable entries are skipped
                }
            }
        }
        return crashReports;
    }

    @Override
    public final void removeReport(Crash report) {
        super.removeKey(report.getUuid().toString());
    }

    @Override
    public final void remove(Object key) {
        // Expects a Crash as the key; any other type throws ClassCastException.
        super.removeKey(((Crash) key).getUuid().toString());
    }
}
