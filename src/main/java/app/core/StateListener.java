/*
 * Callback contract through which a StateSource reports download and install stages, confirmation,
 * completion and unavailability. Only progress changes and coded install failures carry an extra
 * integer.
 */
package app.core;

public interface StateListener {
    void onInstalled(StateSource source);
    void onDownloadStarted(StateSource source);
    void onDownloadCancelled(StateSource source);
    void onProgressChanged(StateSource source, int progress);
    void onConfirmationRequired(StateSource source);
    void onCompleted(StateSource source);
    void onUnavailable(StateSource source);
    void onInstallStarted(StateSource source);
    void onInstallFailed(StateSource source);

    void onInstallFailedWithCode(StateSource source, int errorCode);
}
