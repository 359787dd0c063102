package app.core;

import android.view.View;

/**
 * Sign-in button: hides the error and keyboard and starts the sign-in.
 */
final class SignInClickListener implements View.OnClickListener {
    private final GbLoginActivity activity;

    SignInClickListener(GbLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GbLoginActivity.dismissErrorAndReset(this.activity);
    }
}
