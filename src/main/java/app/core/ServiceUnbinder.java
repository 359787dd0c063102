/*
 * Unbinds a service held by a shared BinderDeathTask, but only while it still has a binder. It
 * logs when the PlayCore tag is loggable, then unbinds and clears the bound flag, binder and
 * connection. Because those fields are cleared, a second run does nothing.
 */
package app.core;

import android.util.Log;

public final class ServiceUnbinder extends CallbackTask {
    private BinderDeathTask connection;

    @Override
    public final void doWork() {
        if (this.connection.binder != null) {
            RecentClaimPresenter.DebugLog debugLog = this.connection.logger;
            Object[] objArr = new Object[0];
            if (Log.isLoggable("PlayCore", 4)) {
                RecentClaimPresenter.DebugLog.format(debugLog.message, "Unbind from service.", objArr);
            }
            this.connection.context.unbindService(this.connection.serviceConnection);
            BinderDeathTask binderDeathTask = this.connection;
            binderDeathTask.bound = false;
            binderDeathTask.binder = null;
            binderDeathTask.serviceConnection = null;
        }
    }

    public ServiceUnbinder(BinderDeathTask binderDeathTask) {
        super();
        this.connection = binderDeathTask;
    }
}
