/*
 * Callback that posts WalletTasks.PkpassRunnable to the activity's UI thread; the polling download
 * starts it for non-SHOW_CARD actions.
 */
package app.core;

public final class ErrorCardListener implements Callbacks.Callback {
    public final BenefitCardActivity activity;

    ErrorCardListener(BenefitCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new WalletTasks.PkpassRunnable(this));
    }


}
