package app.core;

import androidx.lifecycle.Observer;

/**
 * Shows a refused sign-in on the sign-in screen, which stays open.
 */
final class LoginErrorHandler implements Observer<String> {

    private final GbLoginActivity activity;

    LoginErrorHandler(GbLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String error) {
        if (error != null) {
            // The sign-in failure shows the same message as a failed profile load.
            activity.onProfileFailed();
        }
    }
}
