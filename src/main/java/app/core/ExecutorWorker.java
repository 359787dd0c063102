package app.core;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A worker that owns one executor: its tasks run there, and disposing the worker shuts the
 * executor down (Scheduler.ScheduledRunnable does that itself when a task ends on this worker).
 */
public class ExecutorWorker extends Scheduler.Worker2 {
    final ScheduledExecutorService executor;
    volatile boolean disposed;

    public ExecutorWorker(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public Disposable schedule(Runnable run, TimeUnit unit) {
        return schedule(run, 0L, unit);
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        Future<?> future = delay <= 0L ? executor.submit(run) : executor.schedule(run, delay, unit);
        return Disposables.fromFuture(future);
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
