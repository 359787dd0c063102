package app.core;

import android.view.View;

/**
 * Forwards a click to LoginActivity.showFingerprintDialog with the activity and dialog captured at
 * construction.
 */
final class ItemClickListener implements View.OnClickListener {
    private final LoginActivity owner;
    private final ConfirmDialog item;
    public ItemClickListener(LoginActivity loginActivity, ConfirmDialog mfaQuestion) {
        this.owner = loginActivity;
        this.item = mfaQuestion;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity.showFingerprintDialog(this.owner, this.item);
    }
}
