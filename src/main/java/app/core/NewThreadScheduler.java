package app.core;

import java.util.concurrent.Executors;

/**
 * Each worker gets a thread of its own, which ends when the worker is disposed.
 */
final class NewThreadScheduler extends Scheduler {
    @Override
    public Worker2 createWorker() {
        return new ExecutorWorker(Executors.newSingleThreadScheduledExecutor(runnable -> new Thread(runnable, "RxNewThreadScheduler")));
    }
}
