package app.core;

/**
 * Posted to the UI thread once a download is complete: shows the card with its wallet row.
 */
final class CardLoadedRunnable implements Runnable {
    private final BenefitCardActivity activity;

    CardLoadedRunnable(BenefitCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BenefitCardActivity.showCardAfterDownload(activity);
    }
}
