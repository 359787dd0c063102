/*
 * Confirm handler for deleting a previewed expense: it removes the expense at the activity's
 * position from ClaimSession, dismisses the dialog and closes the activity.
 */
package app.core;

import android.content.DialogInterface;

final class DiscardClickListener implements DialogInterface.OnClickListener {
    private ExpensePreviewActivity activity;

    DiscardClickListener(ExpensePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ClaimSession.removeExpense(ExpensePreviewActivity.access$getIndex$p(this.activity));
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
