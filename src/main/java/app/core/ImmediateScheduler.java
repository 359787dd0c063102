package app.core;

import io.reactivex.internal.schedulers.ImmediateThinScheduler;

/**
 * Runs each task at once on the calling thread.
 */
final class ImmediateScheduler extends Scheduler {
    @Override
    public Worker2 createWorker() {
        return new SchedulerWorker(ImmediateThinScheduler.INSTANCE.createWorker());
    }
}
