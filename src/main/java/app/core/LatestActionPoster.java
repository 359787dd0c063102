package app.core;

import android.os.Handler;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Posts an {@link Lifecycle.Event} to the front of the handler queue. Before a new
 * action is posted, the previously posted one is run right away if it has not run yet,
 * so every action is dispatched exactly once.
 */
public final class LatestActionPoster {
    private final Handler handler;
    final LifecycleRegistry dispatcher;
    private RunOnce pendingTask;

    public LatestActionPoster(final LifecycleOwner dispatcher) {
        this.dispatcher = new LifecycleRegistry(dispatcher);
        this.handler = new Handler();
    }

    /**
     * Each task goes to the front of the queue, so a later post would run before an earlier one.
     * Running the pending task here first keeps actions in the order they were posted.
     */
    final void post(final Lifecycle.Event action) {
        if (pendingTask != null) {
            //If there's prior work, run it now so it is dispatched before the new action.
            pendingTask.run();
        }
        pendingTask = new RunOnce(dispatcher, action);
        handler.postAtFrontOfQueue(pendingTask);
    }

    //Ensures that the dispatcher doesn't dispatch the Action twice, which can happen if
    //a task from a previous invocation of post is run directly and then again by the handler.
    static final class RunOnce implements Runnable {
        private final LifecycleRegistry dispatcher;
        private boolean done = false;
        final Lifecycle.Event action;

        RunOnce(final LifecycleRegistry dispatcher, final Lifecycle.Event action) {
            this.dispatcher = dispatcher;
            this.action = action;
        }

        @Override
        public final void run() {
            // The flag makes the second run a no-op, whether the direct call or the handler's call
            // comes second.
            if (!done) {
                dispatcher.handleLifecycleEvent(action);
                done = true;
            }
        }
    }
}
