/*
 * Supplies a ConfirmDialog as this fragment's dialog and styles it. Styles 1 to 3 switch the
 * dialog to mode 1, and a dialog of any other type gets the base styling.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;

public class ConfirmDialogFragment extends BaseFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new ConfirmDialog(this.getHostContext(), this.getThemeResId());
    }

    @Override
    public void applyDialogStyle(Dialog dialog, int style) {
        if (dialog instanceof ConfirmDialog) {
            ConfirmDialog cd = (ConfirmDialog) dialog;
            // Case 3 adds window flags and then falls through to the shared mode change. A
            // ConfirmDialog with any other style is left untouched and never reaches the base
            // styling.
            switch (style) {
                case 3:
                    dialog.getWindow().addFlags(24);
                case 1:
                case 2:
                    cd.setMode(1);
                    return;
            }
        } else {
            super.applyDialogStyle(dialog, style);
        }
    }
}
