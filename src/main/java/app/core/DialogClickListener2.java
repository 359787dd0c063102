package app.core;

import android.content.DialogInterface;

/**
 * Ok of the launch screen's info dialog: closes the app.
 */
final class DialogClickListener2 implements DialogInterface.OnClickListener {
    private final LaunchActivity activity;

    public DialogClickListener2(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LaunchActivity.exitApp(this.activity);
    }
}
