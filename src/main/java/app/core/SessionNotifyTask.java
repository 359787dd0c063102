/*
 * When run, packs the session id into a Bundle and sends it, with the manager's package name and
 * flags, through the manager's channel, handing over a PlayTask built from the manager and the
 * second holder; a RemoteException is not rethrown but only logged.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

final class SessionNotifyTask extends CallbackTask {
    @Override
    public final void doWork() {
        try {
            TaskResult taskResult = this.session.channel.taskResult;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", this.sessionId);
            taskResult.send(this.session.packageName, bundle, ModuleManager.getFlags(), new PlayTask<>(this.session, this.callback4, (short) 0));
        } catch (RemoteException unused) {
            LogUtils.Logger logger = ModuleManager.logger;
            // 6 = Log.ERROR
            if (Log.isLoggable("PlayCore", 6)) {
                LogUtils.Logger.format(logger.tag, "notifySessionFailed", new Object[0]);
            }
        }
    }

    /**
     * The first holder goes to CallbackTask; the second is kept for the PlayTask made in doWork.
     */
    SessionNotifyTask(ModuleManager playCoreClient, TaskHolder taskHolder, int i, TaskHolder taskHolder2) {
        super(taskHolder);
        this.session = playCoreClient;
        this.sessionId = i;
        this.callback4 = taskHolder2;
    }

    private ModuleManager session;
    private int sessionId;
    private TaskHolder callback4;
}
