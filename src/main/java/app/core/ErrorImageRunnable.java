package app.core;

/**
 * Posted to the UI thread when a download fails: shows the error image for the action.
 */
final class ErrorImageRunnable implements Runnable {
    private final BenefitCardActivity activity;
    private final int action;

    ErrorImageRunnable(BenefitCardActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        BenefitCardActivity.showErrorImage(activity, action);
    }
}
