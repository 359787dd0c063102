package app.core;

import android.os.AsyncTask;

/**
 * Starts an AsyncTask on the shared thread pool, so it runs beside other tasks instead of after
 * them.
 */
final class TaskExecutor {

    private TaskExecutor() {
    }

    @SuppressWarnings("unchecked")
    static void execute(AsyncTask task, Object[] params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
