/*
 * Shared button listener that cancels whatever dialog was clicked, used through its single static
 * instance.
 */
package app.core;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    public CancelDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
