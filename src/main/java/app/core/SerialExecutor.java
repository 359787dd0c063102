/*
 * Runs submitted runnables one at a time, in submission order, on a delegate executor. Each
 * runnable is wrapped in a Task whose finally block calls scheduleNext, so the next task is handed
 * over only after the previous one ends, even if it throws. The lock guards both the queue and the
 * active slot.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

@SuppressWarnings("all")
public final class SerialExecutor implements Executor {

    private final ArrayDeque<Task> tasks;
    private final Executor delegate;
    private final Object lock;
    /**
     * The task currently handed to the delegate, or null when idle. execute starts the chain only
     * when this is null, so at most one task is in flight.
     */
    private volatile Runnable active;

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
        this.tasks = new ArrayDeque<>();
        this.lock = new Object();
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new Task(this, runnable));
            if (this.active == null) {
                this.scheduleNext();
            }

        }
    }

    /**
     * An empty queue sets active back to null, so the next execute restarts the chain.
     */
    final void scheduleNext() {
        synchronized (this.lock) {
            this.active = this.tasks.poll();
            if (this.active != null) {
                this.delegate.execute(this.active);
            }

        }
    }

    /**
     * Counts only queued tasks, not the one now running.
     */
    public final boolean hasPendingTasks() {
        boolean hasPending;
        synchronized (this.lock) {
            hasPending = !this.tasks.isEmpty();
        }

        return hasPending;
    }

    static final class Task implements Runnable {

        final SerialExecutor executor;
        final Runnable runnable;

        Task(SerialExecutor serialExecutor, Runnable runnable) {
            this.executor = serialExecutor;
            this.runnable = runnable;
        }

        @Override
        public final void run() {
            try {
                this.runnable.run();
            } finally {
                this.executor.scheduleNext();
            }
        }
    }
}
