package app.core;

import android.content.DialogInterface;

/**
 * The button of the session-expired dialog: goes back to the splash screen.
 */
final class ReturnToSplashListener implements DialogInterface.OnClickListener {
    private final BenefitCardActivity activity;

    ReturnToSplashListener(BenefitCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BenefitCardActivity.returnToSplash(activity, dialog);
    }
}
