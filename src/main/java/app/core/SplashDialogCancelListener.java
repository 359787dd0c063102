/*
 * Dialog button listener that finishes the given SplashActivity through
 * SplashActivity.finishActivity, whichever button was pressed.
 */
package app.core;

import android.content.DialogInterface;

import com.teldelor.mobile.gbrs.SplashActivity;

public final class SplashDialogCancelListener implements DialogInterface.OnClickListener {

    private final SplashActivity activity;

    public SplashDialogCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SplashActivity.finishActivity(this.activity);
    }
}
