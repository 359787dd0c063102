/*
 * Asks the WorkContext's processor to start the work spec with the stored id. The constructor only
 * stores its arguments, so nothing starts until run is called.
 */
package app.core;

import androidx.work.WorkerParameters;

@SuppressWarnings("all")
public final class StartWorkRunnable implements Runnable {

    private WorkContext work;
    private String workSpecId;
    private WorkerParameters.RuntimeExtras params;

    public StartWorkRunnable(WorkContext work, String workSpecId, WorkerParameters.RuntimeExtras params) {
        this.work = work;
        this.workSpecId = workSpecId;
        this.params = params;
    }

    @Override
    public final void run() {
        work.processor.startWork(workSpecId);
    }
}
