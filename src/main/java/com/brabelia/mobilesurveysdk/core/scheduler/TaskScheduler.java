/*
 * Runs a fixed list of TaskRunner objects around the app's visible lifetime. Building a scheduler
 * runs a storage cleanup and every runner's onAppStart on the calling thread, starts a periodic
 * run, then registers for activity callbacks. Counting started activities turns those callbacks
 * into foreground and background events: the first start notifies runners and restarts the
 * periodic run, and the last stop cancels the run and notifies runners. The periodic run calls
 * onRun on a single executor thread once a minute. pendingTask, guarded by the scheduler's lock,
 * holds the current scheduled run.
 */
package com.brabelia.mobilesurveysdk.core.scheduler;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.brabelia.mobilesurveysdk.core.cleanup.StorageCleaner;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * TaskScheduler watches app UI state and executes registered TaskRunner's.
 * TaskRunner's receive event when app move background and foreground.
 * TaskRunner's are executed periodically when app in foreground.
 * TaskRunner's receive event when the scheduler is created.
 * TaskRunner's periodic run is executed in background thread.
 */
public final class TaskScheduler implements Application.ActivityLifecycleCallbacks, Runnable {

    private static TaskScheduler instance;
    public static final Companion Companion;

    /**
     * Filled only in the constructor. Afterwards it is read on the lifecycle callback thread and
     * on the executor thread.
     */
    private final List<TaskRunner> runners;
    private ScheduledFuture<?> pendingTask;
    private final ScheduledThreadPoolExecutor executor;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; 0 means no activity is
     * started.
     */
    private int startedActivityCount;

    public TaskScheduler(Application application) {
        this.runners = new ArrayList<>();
        // A single worker thread means runs of onRun never overlap.
        this.executor = new ScheduledThreadPoolExecutor(1);
        if (Build.VERSION.SDK_INT >= 21) {
            // Cancelled periodic tasks are dropped from the queue at once instead of waiting for
            // their next trigger time. This setter exists only from API 21.
            this.executor.setRemoveOnCancelPolicy(true);
        }

        // After a shutdown, neither delayed nor periodic tasks keep running.
        this.executor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        this.executor.setContinueExistingPeriodicTasksAfterShutdownPolicy(false);
        this.runners.add(new RespondentUploadRunner());
        // Cleanup and onAppStart finish before the first periodic run is scheduled and before any
        // lifecycle callback is registered.
        this.notifyAppStart();
        this.scheduleRun();
        application.registerActivityLifecycleCallbacks(this);
    }

    public static final void setInstance(TaskScheduler instance) {
        TaskScheduler.instance = instance;
    }

    public static final TaskScheduler getInstance() {
        return instance;
    }

    private final void notifyAppStart() {
        LogUtils.logger.logInfo("onAppStart started");

        // A cleanup failure is only logged, so runners still receive onAppStart.
        try {
            new StorageCleaner().runCleanup();
        } catch (Exception ex) {
            LogUtils.logger.logWarning("Cleanup onAppStart failed", ex);
        }
        List<TaskRunner> appRunners = this.runners;

        for (TaskRunner task : appRunners) {
            try {
                task.onAppStart();
            } catch (Exception ex) {
                LogUtils.logger.logWarning("Task[" + task.getClass().getName() + "] onAppStart failed", ex);
            }
        }

    }

    private final void notifyAppBackground() {
        LogUtils.logger.logInfo("onBackground started");
        // Cancelling first means no new periodic run starts once the app is in the background.
        // cancel(false) lets a run already in progress finish.
        this.cancelScheduledRun();
        List<TaskRunner> appRunners = this.runners;

        for (TaskRunner task : appRunners) {
            try {
                task.onAppMoveBackground();
            } catch (Exception ex) {
                LogUtils.logger.logWarning("Task[" + task.getClass().getName() + "] onBackground failed", ex);
            }
        }

    }

    private final void notifyAppForeground() {
        LogUtils.logger.logInfo("onForeground started");
        List<TaskRunner> appRunners = this.runners;

        for (TaskRunner task : appRunners) {
            try {
                task.onAppMoveForeground();
            } catch (Exception ex) {
                LogUtils.logger.logWarning("Task[" + task.getClass().getName() + "] onForeground failed", ex);
            }
        }

        // Scheduled after the runners are notified. A delay of 0 makes onRun start at once and
        // then every minute.
        this.scheduleRun();
    }

    private final void scheduleRun() {
        // Locked so that reschedule callers and lifecycle callbacks replace pendingTask one at a
        // time.
        synchronized (this) {
            ScheduledFuture<?> pendingTask = this.pendingTask;
            if (pendingTask != null) {
                // Any earlier schedule is cancelled so that only one periodic run exists; this
                // also restarts the one-minute cycle from now.
                pendingTask.cancel(false);
            }

            this.pendingTask = null;
            this.pendingTask = this.executor.scheduleAtFixedRate(this, 0L, 1L, TimeUnit.MINUTES);
        }

    }

    private final void cancelScheduledRun() {

        synchronized (this) {
            ScheduledFuture<?> pendingTask = this.pendingTask;
            if (pendingTask != null) {
                pendingTask.cancel(false);
            }

            this.pendingTask = null;
        }

    }

    public final void reschedule() {
        this.scheduleRun();
    }


    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Example: A starts (count 0, foreground fires, count becomes 1). B starts before A stops
        // (count 2). A stops (count 1), so no background event fires between the two.
        if (this.startedActivityCount == 0) {
            this.notifyAppForeground();
        }

        ++this.startedActivityCount;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        --this.startedActivityCount;
        // Only the stop that brings the count back to 0 sends the background event.
        if (this.startedActivityCount == 0) {
            this.notifyAppBackground();
        }

    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void run() {
        LogUtils.logger.logInfo("run started");
        List<TaskRunner> appRunners = this.runners;

        // Each runner has its own try, so one failure neither skips the others nor escapes run. An
        // exception leaving a scheduleAtFixedRate task would stop all later runs.
        for (TaskRunner runner : appRunners) {
            try {
                runner.onRun();
            } catch (Exception ex) {
                LogUtils.logger.logWarning("Task[" + runner.getClass().getName() + "] onRun failed", ex);
            }
        }

    }

    static {
        Companion = new Companion();
    }

    public static final class Companion {

        /**
         * Logs through fail and then throws NullPointerException when configure has not been
         * called.
         */
        public final TaskScheduler requireInstance() {
            TaskScheduler scheduler = TaskScheduler.getInstance();
            if (scheduler == null) {
                LogUtils.logger.fail("TaskScheduler is not configured. Please configure.");
                throw new NullPointerException();
            } else {
                return scheduler;
            }
        }

        /**
         * Each call builds a new scheduler, which runs cleanup and start events again and replaces
         * the stored instance.
         */
        public final void configure(Application application) {
            TaskScheduler.setInstance(new TaskScheduler(application));
        }

        private Companion() {
        }
    }
}
