/*
 * Reacts to each finished text edit in a ClaimLayout by refreshing its state and, when enabled,
 * its grouping and clear button; the other two watcher callbacks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClaimLayoutWatcher implements TextWatcher {
    private ClaimLayout layout;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    ClaimLayoutWatcher(ClaimLayout claimLayout) {
        this.layout = claimLayout;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ClaimLayout watched = this.layout;
        // Runs on every edit, before any other step, and passes the inverse of the layout's busy
        // flag.
        watched.update(!watched.busy, false);
        if (this.layout.grouped) {
            this.layout.onLengthChanged(editable.length());
        }
        if (this.layout.clearOnEmpty) {
            ClaimLayout claimLayout = this.layout;
            // An emptied field resets the layout unless keepHint is set; any other edit clears and
            // hides the clear button when one exists.
            if (editable.length() == 0 && !claimLayout.keepHint) {
                claimLayout.reset();
            } else if (claimLayout.clearButton != null && claimLayout.clearOnEmpty) {
                claimLayout.clearButton.setText(null);
                claimLayout.clearButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
