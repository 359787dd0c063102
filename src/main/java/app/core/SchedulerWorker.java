/*
 * Wraps an RxJava Scheduler.Worker as the app's Worker2 by passing every call straight to it, so
 * disposing this object disposes the wrapped worker and the tasks it still holds.
 */
package app.core;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * A Worker2 whose tasks run on a worker of one of RxJava's own schedulers.
 */
final class SchedulerWorker extends Scheduler.Worker2 {
    private final io.reactivex.Scheduler.Worker worker;

    SchedulerWorker(io.reactivex.Scheduler.Worker worker) {
        this.worker = worker;
    }

    @Override
    public Disposable schedule(Runnable run, TimeUnit unit) {
        // Runs the task with no delay. The unit is passed on, but a zero delay makes it
        // irrelevant.
        return worker.schedule(run, 0L, unit);
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        return worker.schedule(run, delay, unit);
    }

    @Override
    public void dispose() {
        worker.dispose();
    }

    @Override
    public boolean isDisposed() {
        return worker.isDisposed();
    }
}
