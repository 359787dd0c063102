package app.core;

import android.content.Context;
import android.util.Log;

/**
 * Shared state and logging of the in-app message rules and actions: the context that actions
 * start activities with, and the error reports of rule parsing.
 */
final class ActionRuntime {

    private static final String TAG = "ActionRuntime";

    private static Context context;

    private ActionRuntime() {
    }

    static void setContext(Context appContext) {
        context = appContext;
    }

    /**
     * Throws while no context has been set.
     */
    static Context getContext() throws ActionRuntimeException {
        if (context == null) {
            throw new ActionRuntimeException("No context set");
        }
        return context;
    }

    /** A rule definition has a missing or bad entry; parsing goes on. */
    static void handleError() {
        Log.w(TAG, "Invalid message rule entry");
    }

    /** A rule class could not be created. */
    static void handleFailure() {
        Log.e(TAG, "Unable to create message rule");
    }

    /** An action could not run. */
    static void reportFailure() {
        Log.e(TAG, "Unable to run message action");
    }

    static void logDebug() {
        Log.d(TAG, "Message action");
    }

    static final class ActionRuntimeException extends Exception {
        ActionRuntimeException(String message) {
            super(message);
        }
    }
}
