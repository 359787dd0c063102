package app.core;

import android.annotation.TargetApi;
import android.os.AsyncTask;

/**
 * Static helper that is not meant to be instantiated. The static block initialises logging before
 * first use.
 */
public final class AsyncTaskTracer {
    static {
        AgentLogging.init();
    }

    protected AsyncTaskTracer() {
    }

    @TargetApi(14)
    public static final <Params, Progress, Result> AsyncTask execute(AsyncTask<Params, Progress, Result> task, Params... params) {
        // The task runs whether or not a trace could be attached.
        try {
            ((TraceTarget) task).setTrace(TraceRegistry.getCurrentTrace());
        } catch (ClassCastException e) {
            // The task does not implement TraceTarget. This is recorded, not rethrown.
            ExceptionRecorder.record(e, "TraceFieldInterface");
            e.getMessage();
        } catch (InactiveTraceException | NoSuchFieldError e) {
            // no active trace: run the task untraced
        }
        return task.execute(params);
    }
}
