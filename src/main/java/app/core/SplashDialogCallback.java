package app.core;

/**
 * Callback for start, stop, error, success and cancel events.
 */
public interface SplashDialogCallback {
    /**
     * Only onError and onSuccess carry a value; the other events carry none.
     */
    void onStart();

    void onStop();

    /**
     * @param message the error message
     */
    void onError(String message);

    /**
     * @param data the result data
     */
    void onSuccess(String data);

    void onCancel();
}
