package app.core;

import android.view.View;

final class PanelClickListener implements View.OnClickListener {

    private final LoginActivity panel;

    /**
     * Clicks are forwarded to LoginActivity.showForgotPassword with this activity; the clicked view is
     * ignored.
     */
    public PanelClickListener(final LoginActivity panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View v) {
        LoginActivity.showForgotPassword(this.panel);
    }
}
