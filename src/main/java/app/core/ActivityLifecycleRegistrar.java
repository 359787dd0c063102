/*
 * Hooks activity creation into tracking by registering one lifecycle callback object on the
 * application the first time registerCallbacks runs; each created activity is then passed to
 * ActivityTracker.track.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

final class ActivityLifecycleRegistrar {

    /**
     * Process-wide flag; getAndSet checks and sets in one atomic step, so concurrent first calls
     * still register only one callback object.
     */
    private static AtomicBoolean registered = new AtomicBoolean(false);

    static void registerCallbacks(Context context) {
        // Register only once per process
        if (registered.getAndSet(true)) {
            return;
        }

        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks());
    }

    static final class ActivityCallbacks extends LifecycleCallbacksAdapter {
        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityTracker.track(activity);
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public final void onActivityStopped(Activity activity) {
        }
    }
}
