/*
 * Dialog button listener that passes the dialog and the button index fixed at construction to
 * SplashActivity.onUpdateDialogClick, ignoring the which value the dialog supplies.
 */
package app.core;

import android.content.DialogInterface;

import com.teldelor.mobile.gbrs.SplashActivity;

public final class SplashDialogButtonListener implements DialogInterface.OnClickListener {

    private final SplashActivity activity;
    private final int buttonIndex;

    public SplashDialogButtonListener(SplashActivity activity, int buttonIndex) {
        this.activity = activity;
        this.buttonIndex = buttonIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SplashActivity.onUpdateDialogClick(this.activity, this.buttonIndex, dialog);
    }
}
