/*
 * Task that asks the remote module service to keep the manager's package alive, passing fresh
 * options and a KeepAliveCallback built from the manager and the second holder. A RemoteException
 * is only logged, and only when error level (6) logging is enabled.
 */
package app.core;

import android.os.RemoteException;
import android.util.Log;

final class KeepAliveTask extends CallbackTask {

    private ModuleManager manager;
    private TaskHolder callback2;

    @Override
    public final void doWork() {
        try {
            manager.connection.service.keepAlive(manager.packageName, ModuleManager.createOptions(), new KeepAliveCallback(manager, callback2));
        } catch (RemoteException e) {
            PlayLog.Logger logger = ModuleManager.logger;
            Object[] args = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                PlayLog.Logger.log(logger.tag, "keepAlive", args);
            }
        }
    }

    KeepAliveTask(ModuleManager manager, TaskHolder source, TaskHolder callback) {
        super(source);
        this.manager = manager;
        callback2 = callback;
    }
}
