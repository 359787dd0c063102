package app.core;

/**
 * All workers share one background thread, so tasks run one at a time in order.
 */
final class SingleScheduler extends Scheduler {
    private final io.reactivex.Scheduler single = new io.reactivex.internal.schedulers.SingleScheduler();

    @Override
    public Worker2 createWorker() {
        return new SchedulerWorker(single.createWorker());
    }
}
