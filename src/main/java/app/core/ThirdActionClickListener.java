package app.core;

import android.view.View;

final class ThirdActionClickListener implements View.OnClickListener {

    private final LoginActivity panel;

    /**
     * Clicks are forwarded to LoginActivity.onSignInClicked with this activity; the clicked
     * view is ignored.
     */
    public ThirdActionClickListener(final LoginActivity panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View v) {
        LoginActivity.onSignInClicked(this.panel);
    }
}
