/*
 * File operations keyed by a uid. Opening a descriptor and querying paths return a Task, while
 * release, deletion, cache clearing, events and naming return nothing.
 */
package app.core;

import com.google.android.play.core.tasks.Task;

import android.os.ParcelFileDescriptor;

import java.util.List;
import java.util.Map;

public interface RemoteFileService {

    void release(int uid);

    Task<ParcelFileDescriptor> openFileDescriptor(int uid, String rspath, String identifier, int status);

    Task<List<String>> queryFilePaths(Map<String, Long> files);

    void deleteFiles(List<String> files);

    void clearCache();

    void sendEvent(int uid, String path, String event,
                   int info);

    void setName(int uid, String name);
}
