/*
 * Stops the work identified by workSpecId through the WorkProcessor held in WorkContext, inside
 * one transaction on its WorkDatabase. A forced stop calls stopPendingWork. Otherwise
 * stopRunningWork is called, after a RUNNING status with no pending entry is put back to ENQUEUED.
 */
package app.core;

import androidx.work.impl.WorkDatabase;
import app.core.WorkInfo.Status;

public final class StopWorkRunnable implements Runnable {
    static {
        Logger.tagWithPrefix("StopWorkRunnable");
    }

    private final WorkContext workerWrapper;
    private final boolean forceStop;

    private final String workSpecId;

    public StopWorkRunnable(WorkContext contextWrapper, String workSpecId, boolean forceStop) {
        this.workerWrapper = contextWrapper;
        this.workSpecId = workSpecId;
        this.forceStop = forceStop;
    }

    @Override
    public final void run() {
        WorkDatabase db = workerWrapper.database;
        WorkProcessor processor = workerWrapper.processor;
        DataStore dataStore = db.workSpecDao();
        db.beginTransaction();
        try {
            boolean isEnqueued = processor.isPending(workSpecId);
            final boolean success;
            if (forceStop) {
                success = workerWrapper.processor.stopPendingWork(workSpecId);
            } else {
                // When the processor has no pending entry but the store says RUNNING, the status
                // is reset to ENQUEUED so it does not stay RUNNING after the stop.
                if (!isEnqueued) {
                    final Status state = dataStore.getStatus(workSpecId);
                    if (state == Status.RUNNING) {
                        dataStore.setStatus(Status.ENQUEUED, workSpecId);
                    }
                }
                success = processor.stopRunningWork(workSpecId);
            }
            Logger.reset();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
