/*
 * Groups a Scheduler, a RunnableScheduler and a string-keyed map of Runnables in package-private
 * fields that other classes in the package read directly. The map starts empty.
 */
package app.core;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

import java.util.HashMap;
import java.util.Map;

public final class DelayedWorkTracker {
    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    final Scheduler scheduler;
    final RunnableScheduler logger;
    final Map<String, Runnable> scheduledTasks = new HashMap<>();

    public DelayedWorkTracker(final Scheduler scheduler, final RunnableScheduler logger) {
        this.scheduler = scheduler;
        this.logger = logger;
    }

}
