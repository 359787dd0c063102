package app.core;

import java.util.HashMap;
import java.util.Map;

public final class DelayedWorkTracker {
    static final String TAG = Logs.create("DelayedWorkTracker");

    final Scheduler scheduler;
    final TaskScheduler logger;
    /**
     * A plain HashMap is not synchronized, so it needs one thread or outside locking.
     */
    final Map<String, Runnable> scheduledTasks = new HashMap<>();

    public DelayedWorkTracker(final Scheduler scheduler, final TaskScheduler logger) {
        this.scheduler = scheduler;
        this.logger = logger;
    }

}
