package app.core;

import com.newrelic.agent.android.crash.Crash;

import java.util.List;

/**
 * Stores crash reports until they are uploaded.
 */
public interface CrashStore {
    boolean saveWithUploadCount(Crash report);

    List<Crash> getAllValues();

    void removeReport(Crash report);

    void remove(Object key);
}
