package app.core;

/**
 * Runs on the download thread: waits for the session, then starts the download for the action.
 */
final class DownloadRunnable implements Runnable {
    private final BenefitCardActivity activity;
    private final int action;

    DownloadRunnable(BenefitCardActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        BenefitCardActivity.waitForSessionAndDownload(activity, action);
    }
}
