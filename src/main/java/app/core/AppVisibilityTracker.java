/*
 * Reports UI visibility changes to the ApplicationStateMonitor singleton through one atomic hidden
 * flag that activity callbacks and memory-trim signals flip. A pause that moves the flag from
 * false to true queues a uiHidden report. A start or resume that finds the flag true clears it and
 * queues an activityStarted report. Reports run on the inherited executor, so callbacks return
 * without waiting on the monitor.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.logging.AgentLog;
import com.newrelic.agent.android.logging.AgentLogManager;
import com.newrelic.agent.android.util.UiBackgroundListener;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class AppVisibilityTracker extends UiBackgroundListener implements Application.ActivityLifecycleCallbacks {

    static final AgentLog logger = AgentLogManager.getAgentLog();
    // Set once the UI has gone to the background, cleared when an activity comes back.
    private AtomicBoolean uiHidden = new AtomicBoolean(false);

    @Override
    public final void onTrimMemory(final int level) {
        // Only the UI-hidden trim level marks the UI hidden, and it queues no report, so the next
        // start or resume still reports activityStarted.
        if (TRIM_MEMORY_UI_HIDDEN == level)
            uiHidden.set(true);
        super.onTrimMemory(level);
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        // Creation and destruction clear the flag silently, so a start or resume right after them
        // sends no report.
        uiHidden.set(false);
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        uiHidden.set(false);
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        if (uiHidden.compareAndSet(true, false)) {
            executor.submit(new Runnable() {
                @Override
                public final void run() {
                    ApplicationStateMonitor.getInstance().activityStarted();
                }
            });
        }
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        // Resume makes the same true-to-false test as start, so only the first of the two to see
        // the flag set reports; pause then resume gives one uiHidden and one activityStarted.
        if (uiHidden.getAndSet(false)) {
            executor.submit(new Runnable() {
                @Override
                public final void run() {
                    ApplicationStateMonitor.getInstance().activityStarted();
                }
            });
        }
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        if (uiHidden.compareAndSet(false, true)) {
            executor.submit(new Runnable() {
                @Override
                public final void run() {
                    ApplicationStateMonitor.getInstance().uiHidden();
                }
            });
        }
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle savedInstanceState) {}
    @Override
    public final void onActivityStopped(final Activity activity) {}
}
