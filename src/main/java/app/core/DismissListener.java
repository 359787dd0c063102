/*
 * Shared, stateless click listener that ignores the dialog and the button and forwards every click
 * to a static DialogOwner call.
 */
package app.core;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    public DismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogOwner.access$600();
    }
}
