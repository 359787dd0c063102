package app.core;

/**
 * Hands one item to the tracker's scheduler. Every run dispatches it again, since there is no
 * once-only flag.
 */
final class ItemTask implements Runnable {

    /**
     * @param tracker The work tracker whose scheduler receives the item.
     * @param item The item to dispatch.
     */
    ItemTask(final DelayedWorkTracker tracker, final Item item) {
        this.tracker = tracker;
        this.item = item;
    }

    final DelayedWorkTracker tracker;

    final Item item;

    @Override
    public final void run() {
        Logs.flush();
        String tag = DelayedWorkTracker.TAG;
        Object[] args = {item.value};
        tracker.scheduler.dispatch(item);
    }
}
