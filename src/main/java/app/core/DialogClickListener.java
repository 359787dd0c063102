/*
 * Hands each dialog click, with the stored context and target class, to
 * ErrorConverter.handleDialogClick; which button was pressed is not passed on.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
    private final Class targetClass;
    private final Context context;


    public DialogClickListener(Context context, Class targetClass) {
        this.context = context;
        this.targetClass = targetClass;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ErrorConverter.handleDialogClick(context, targetClass, dialog);
    }
}
