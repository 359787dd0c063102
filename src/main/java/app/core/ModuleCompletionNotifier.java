/*
 * Task that tells a remote service that a module in a session has completed. It sends the session
 * id and module name in a Bundle, together with the manager's package name and default options.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

final class ModuleCompletionNotifier extends CallbackTask {
    private TaskHolder callback;
    private int flags;
    private String moduleName;
    private ModuleManager session;
    private int sessionId;

    ModuleCompletionNotifier(ModuleManager manager, TaskHolder parent, int sessionId, String moduleName, TaskHolder callback, int flags) {
        super(parent);
        this.session = manager;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final void doWork() {
        try {
            TaskResult service = session.connection.service;
            String packageName = session.packageName;
            int id = sessionId;
            String name = moduleName;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", id);
            bundle.putString("module_name", name);
            // A RetryNotifyTask is passed along with the same manager, callback, session id,
            // module name and flags.
            service.notifyModuleCompleted(packageName, bundle, ModuleManager.defaultOptions(), new RetryNotifyTask(session, callback, sessionId, moduleName, flags));
        } catch (RemoteException e) {
            PlayCoreLog.Logger logger = ModuleManager.logger;
            Object[] args = new Object[0];
            // Level 6 is Log.ERROR, so logging happens only when the PlayCore tag is enabled at
            // that level. Otherwise the failure is dropped, and nothing else runs.
            if (Log.isLoggable("PlayCore", 6)) {
                PlayCoreLog.Logger.logError(logger.tag, "notifyModuleCompleted", args);
            }
        }
    }
}
