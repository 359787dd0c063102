package app.core;

import android.view.View;

/**
 * Fingerprint button: signs in with the stored credentials once the fingerprint checks pass.
 */
final class FingerprintClickListener implements View.OnClickListener {
    private final GbLoginActivity activity;

    FingerprintClickListener(GbLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.prepareSession(true);
    }
}
