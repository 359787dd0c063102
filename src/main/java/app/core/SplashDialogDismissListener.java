/*
 * Dialog button listener that hands the dialog to SplashActivity.onDialogCancel for the given
 * activity, ignoring which button fired it.
 */
package app.core;

import android.content.DialogInterface;

import com.teldelor.mobile.gbrs.SplashActivity;

public final class SplashDialogDismissListener implements DialogInterface.OnClickListener {

    private final SplashActivity activity;

    public SplashDialogDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SplashActivity.onDialogCancel(this.activity, dialog);
    }
}
