/*
 * Hands an AsyncTask the trace that is current on the calling thread, then starts it with the
 * given params. A failure to attach the trace never stops the task from running.
 */
package app.core;

import android.annotation.TargetApi;
import android.os.AsyncTask;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.logging.AgentLogManager;
import com.newrelic.agent.android.tracing.TraceMachine;
import com.newrelic.agent.android.tracing.TracingInactiveException;
import com.newrelic.agent.android.util.ExceptionHelper;

public final class AsyncTaskTracer {
    static {
        AgentLogManager.getAgentLog();
    }

    protected AsyncTaskTracer() {
    }

    @TargetApi(14)
    public static final <Params, Progress, Result> AsyncTask execute(AsyncTask<Params, Progress, Result> task, Params... params) {
        // The cast fails for tasks that do not implement TraceFieldInterface; that case is
        // recorded as a supportability metric.
        try {
            ((TraceFieldInterface) task)._nr_setTrace(TraceMachine.getCurrentTrace());
        } catch (ClassCastException e) {
            ExceptionHelper.recordSupportabilityMetric(e, "TraceFieldInterface");
            e.getMessage();
        } catch (TracingInactiveException | NoSuchFieldError e) {
            // no active trace: run the task untraced
        }
        // Reached on every path, because each caught exception only skips attaching the trace.
        return task.execute(params);
    }
}
