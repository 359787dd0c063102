package app.core;

import android.view.View;

final class SecondActionClickListener implements View.OnClickListener {

    private final LoginActivity panel;

    /**
     * Clicks are forwarded to LoginActivity.showSignUp with this activity; the clicked
     * view is ignored.
     */
    public SecondActionClickListener(final LoginActivity panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View v) {
        LoginActivity.showSignUp(this.panel);
    }
}
