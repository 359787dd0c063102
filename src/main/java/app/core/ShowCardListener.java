/*
 * Callback that posts CardDownloadedRunnable to the activity's UI thread; the polling download
 * starts it for SHOW_CARD.
 */
package app.core;

public final class ShowCardListener implements Callbacks.Callback {
    public final BenefitCardActivity activity;

    ShowCardListener(BenefitCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new CardDownloadedRunnable(this));
    }


}
