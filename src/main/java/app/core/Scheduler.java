/*
 * Scheduler whose direct scheduling gives each task its own worker, created per call, and tears
 * that worker down once the task finishes. The returned task is the Disposable, so disposing it or
 * checking it acts on that worker.
 */
package app.core;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler extends io.reactivex.Scheduler {
    static
    {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15).longValue());
    }
  
    public abstract Worker2 createWorker();
    //scheduleDirect will never be null
    public Disposable scheduleDirect(Runnable run) {
        // Uses NANOSECONDS as the unit, the same default Worker2.schedule(Runnable) applies.
        return scheduleDirect(run, TimeUnit.NANOSECONDS);
    }

    public Disposable scheduleDirect(Runnable run, TimeUnit unit) {
        Worker2 worker = createWorker();
        ScheduledRunnable task = new ScheduledRunnable(run, worker);

        worker.schedule(task, unit);

        return task;
    }

    public void start() {
    }

    static final class ScheduledRunnable implements Runnable, Disposable {
        ScheduledRunnable(Runnable delegate, Worker2 w) {
            this.delegate = delegate;
            this.worker = w;
        }

        @Override
        public void run() {
            // Recording the running thread lets dispose tell a self-disposal at task end from an
            // outside call.
            this.runner = Thread.currentThread();
            try {
                delegate.run();
            } finally {
                // Runs in finally, so the worker is released even when the task throws; runner is
                // cleared afterwards.
                dispose();
                this.runner = null;
            }
        }

        @Override
        public void dispose() {
            // From the task's own thread an ExecutorWorker is shut down directly, once only,
            // guarded by its disposed flag; any other caller goes through worker.dispose().
            if (runner == Thread.currentThread() && (worker instanceof ExecutorWorker)) {
                ExecutorWorker exec = (ExecutorWorker)worker;
                if (!exec.disposed) {
                    exec.disposed = true;
                    exec.executor.shutdown();
                }
            } else {
                worker.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }


        private Thread runner;
        private Worker2 worker;
        private Runnable delegate;

    }
    public static abstract class Worker2 extends io.reactivex.Scheduler.Worker {
        public Disposable schedule(Runnable run) {
            return schedule(run, TimeUnit.NANOSECONDS);
        }
        public abstract Disposable schedule(Runnable run, TimeUnit unit);

    }

}
