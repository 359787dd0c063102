/*
 * Play task that handles an error result from notifying a module's completion. onResult registers
 * a ServiceUnbinder with the manager's death task and reads the bundle's error code. It logs that
 * code under the "PlayCore" tag when error logging is on, then retries notifyModuleCompleted with
 * one retry fewer. A start value of 2 therefore allows at most two further calls, with counts 1
 * and 0.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

final class RetryNotifyTask extends PlayTask<Void> {

    private ModuleManager manager;

    private int sessionId;

    private String packageName;

    /**
     * Retries still allowed. Each retry passes this count minus one, and a count of zero ends the
     * chain.
     */
    private int retriesLeft;

    @Override
    public final void onResult(Bundle bundle) {
        BinderDeathTask<TaskResult> binderDeathTask = this.manager.deathTask;
        binderDeathTask.register(new ServiceUnbinder(binderDeathTask));
        // Bundle.getInt returns 0 when the key is absent.
        int errorCode = bundle.getInt("error_code");
        DebugLog debugLog = ModuleManager.log;
        Object[] objArr = {Integer.valueOf(errorCode)};
        // Level 6 is Log.ERROR, so formatting happens only when error-level logging is enabled for
        // the tag.
        if (Log.isLoggable("PlayCore", 6)) {
            DebugLog.format(debugLog.message, "onError(%d), retrying notifyModuleCompleted...", objArr);
        }
        // Any other count makes no call, so the chain stops without further notification.
        if (this.retriesLeft > 0) {
            this.manager.notifyModuleCompleted(this.sessionId, this.packageName, this.retriesLeft - 1);
        }
    }

    RetryNotifyTask(ModuleManager moduleManager, TaskHolder taskHolder, int sessionId, String packageName, int retriesLeft) {
        super(moduleManager, taskHolder);
        this.manager = moduleManager;
        this.sessionId = sessionId;
        this.packageName = packageName;
        this.retriesLeft = retriesLeft;
    }
}
