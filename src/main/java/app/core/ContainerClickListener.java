package app.core;

import android.view.View;

/**
 * A tap outside the fields hides the keyboard.
 */
final class ContainerClickListener implements View.OnClickListener {
    private final GbLoginActivity activity;

    ContainerClickListener(GbLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GbLoginActivity.hideKeyboard(this.activity);
    }
}
