/*
 * Wraps a Callback in an AsyncTask so that run() executes on the task's worker thread, with no
 * result or progress.
 */
package app.core;

import android.os.AsyncTask;

public final class Callbacks
{
    public interface Callback
    {
        void run();
    }

    /**
     * Runs a callback off the main thread.
     */
    public static final class CallbackTask extends AsyncTask<Object, Void, Void>
    {
        private final Callback callback;

        public CallbackTask( Callback callback )
        {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground( Object... params )
        {
            // The constructor does not check the callback, so a null one fails only here.
            this.callback.run();
            return null;
        }
    }
}
