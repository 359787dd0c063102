/*
 * Handles the confirm button of the expense-purge dialog: it empties the claim session's expenses,
 * closes the dialog, and only then lets the activity clear its provider and finish.
 */
package app.core;

import android.content.DialogInterface;

final class ConfirmListener implements DialogInterface.OnClickListener {
    private DentalInfoActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ClaimSession.clearExpenses();
        dialogInterface.dismiss();
        DentalInfoActivity.proceedAfterConfirm(activity);
    }

    ConfirmListener(DentalInfoActivity activity) {
        this.activity = activity;
    }
}
