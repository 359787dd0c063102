package app.core;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import androidx.fragment.app.FragmentActivity;

import ca.teldelor.MobileGBRS.R;

/**
 * Touch sign-in: whether the device can read fingerprints, the terms the member accepts before it
 * is turned on, the fingerprint prompt, and the sign-in with the stored credentials once a
 * fingerprint is recognised.
 */
public final class BalanceDisplay {

    private BalanceDisplay() {
    }

    public static boolean isSupported(Context context) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        return manager != null && manager.isHardwareDetected();
    }

    public static boolean isFingerprintAvailable(Context context) {
        return isSupported(context) && context.getSystemService(FingerprintManager.class).hasEnrolledFingerprints();
    }

    public static boolean isEnabled(Context context) {
        return isFingerprintAvailable(context);
    }

    /**
     * Accepting records the terms and turns touch sign-in on; either answer then goes to the
     * listener.
     */
    public static void showFingerprintTerms(final AppTracker tracker, FragmentActivity activity, final ConfirmDialog.Listener listener) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(activity.getString(R.string.fingerprint_terms_title), activity.getString(R.string.fingerprint_terms_text));
        dialog.listener = new ConfirmDialog.Listener() {
            @Override
            public void onPositive() {
                tracker.setTouchSensorTerms(true);
                tracker.setTouchSensorEnabled(true);
                listener.onPositive();
            }

            @Override
            public void onNegative() {
                listener.onNegative();
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    public static void checkBalance(AppTracker tracker, FragmentActivity activity, ConfirmDialog.Listener listener) {
        showFingerprintTerms(tracker, activity, listener);
    }

    public static void promptFingerprint(LoginActivity activity) {
        LoginActivity.showFingerprintDialog(activity, new ConfirmDialog());
    }

    public static void startFingerprintAuth(GbLoginActivity activity) {
        new ConfirmDialog().show(activity.getSupportFragmentManager(), "");
    }

    /**
     * A recognised fingerprint signs in with the stored retirement credentials.
     */
    public static void updateBalance(LoginActivity activity) {
        if (activity.tracker == null) {
            activity.tracker = AppTracker.getInstance(activity);
        }
        activity.userNameField.setText(activity.tracker.getGrsEmailDecrypted());
        activity.passwordField.setText(activity.tracker.getGrsPasswordDecrypted());
        activity.requestAccessToken();
    }

    /**
     * On the benefits sign-in, a recognised fingerprint signs in with the stored benefits credentials.
     */
    public static void updateBalance(BasePromoActivity promoActivity) {
        GbLoginActivity activity = (GbLoginActivity) promoActivity;
        if (activity.tracker == null) {
            activity.tracker = AppTracker.getInstance(activity);
        }
        activity.memberField.setText(activity.tracker.getGbMemberDecrypted());
        activity.planField.setText(activity.tracker.getGbPlanDecrypted());
        activity.passwordField.setText(activity.tracker.getGbPasswordDecrypted());
        GbLoginActivity.dismissErrorAndReset(activity);
    }
}
