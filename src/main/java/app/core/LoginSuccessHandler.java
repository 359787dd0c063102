package app.core;

import androidx.lifecycle.Observer;

/**
 * Continues a successful sign-in on the sign-in screen (notifications, web session, branding,
 * profile, roles).
 */
final class LoginSuccessHandler implements Observer<Boolean> {

    private final GbLoginActivity activity;

    LoginSuccessHandler(GbLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean success) {
        if (Boolean.TRUE.equals(success)) {
            GbLoginActivity.handleLoginResult(activity, success);
        }
    }
}
