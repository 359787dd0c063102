/*
 * Reacts to fingerprint authentication results for a ConfirmDialog, updating its icon and status
 * text and the hosting login activity's tracker. Failures are counted, and from the third failure
 * on the sensor setting is turned off. A success resets the count, turns the sensor setting on and
 * tells the dialog's listener. 1.3 seconds after a success, this object runs to refresh the
 * balance and close the dialog.
 */
package app.core;

import ca.teldelor.MobileGBRS.R;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

@TargetApi(23)
public final class FingerprintCallback extends FingerprintManager.AuthenticationCallback implements Runnable {

    private final ImageView iconView;
    private final TextView statusView;
    private ConfirmDialog fragment;
    Context context;
    CancellationSignal cancellationSignal;
    /**
     * Consecutive failures since creation or the last success; only a success sets it back to
     * zero.
     */
    private int failureCount;

    /**
     * Requires the dialog's view to exist already, since both status views are looked up in it
     * here.
     */
    public FingerprintCallback(ConfirmDialog fragment) {
        this.context = fragment.getContext();
        this.fragment = fragment;
        this.iconView = fragment.getView().findViewById(R.id.fingerprint_icon);
        this.statusView = fragment.getView().findViewById(R.id.fingerprint_status);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {

    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

    }

    @Override
    public void onAuthenticationFailed() {
        failureCount ++;
        iconView.setImageResource(R.drawable.ic_fingerprint_error);
        iconView.setContentDescription(iconView.getResources().getString(R.string.fingerprint_icon));
        statusView.setTextColor(statusView.getResources().getColor(R.color.Design_PrimaryLabel, null));
        // With the count above 2, the third and later failures take this branch; the first two
        // only ask the user to try again.
        if (failureCount > 2) {
            statusView.setText(statusView.getResources().getString(R.string.fingerprint_failure));
            statusView.announceForAccessibility(statusView.getResources().getString(
                    R.string.fingerprint_failure));

            // Each branch fetches the activity's tracker lazily, creating it through
            // AppTracker.getInstance on first use, then records the sensor as off; a context of
            // any other type changes no tracker state.
            if (context instanceof GbLoginActivity) {
                BasePromoActivity activity = (BasePromoActivity) context;
                if (activity.tracker == null) {
                    activity.tracker = AppTracker.getInstance(activity);
                }
                activity.tracker.setTouchSensorEnabled(false);
                BasePromoActivity activity1 = (BasePromoActivity) context;
                if (activity1.tracker == null) {
                    activity1.tracker = AppTracker.getInstance(activity1);
                }
                AppTracker.setLogoutPending(false);
            } else if (context instanceof LoginActivity) {
                BasePromoActivity activity = (LoginActivity) context;
                if (activity.tracker == null) {
                    activity.tracker = AppTracker.getInstance(activity);
                }
                activity.tracker.setTouchSensorEnabled(false);
                BasePromoActivity activity1 = (LoginActivity) context;
                if (activity1.tracker == null) {
                    activity1.tracker = AppTracker.getInstance(activity1);
                }
                AppTracker.setSessionFlag(false);
            }
            final ConfirmDialog.Listener listener = fragment.listener;
            if (listener != null) {
                return;
            }
        } else {
            statusView.setText(statusView.getResources().getString(R.string.fingerprint_failure_tryagain));
            statusView.announceForAccessibility(statusView.getResources().getString(
                    R.string.fingerprint_failure_tryagain));
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        failureCount = 0;
        try {

            // The activity checks run in the reverse order of onAuthenticationFailed, so a context
            // that is both kinds takes the LoginActivity branch here.
            if (context instanceof LoginActivity) {
                BasePromoActivity activity = (LoginActivity) context;
                if (activity.tracker == null) {
                    activity.tracker = AppTracker.getInstance(activity);
                }
                activity.tracker.setTouchSensorEnabled(true);
                BasePromoActivity activity1 = (LoginActivity) context;
                if (activity1.tracker == null) {
                    activity1.tracker = AppTracker.getInstance(activity1);
                }
                AppTracker.setSessionFlag(true);
            } else if (context instanceof GbLoginActivity) {
                BasePromoActivity activity = (BasePromoActivity) context;
                if (activity.tracker == null) {
                    activity.tracker = AppTracker.getInstance(activity);
                }
                activity.tracker.setTouchSensorEnabled(true);
                BasePromoActivity activity1 = (BasePromoActivity) context;
                if (activity1.tracker == null) {
                    activity1.tracker = AppTracker.getInstance(activity1);
                }
                AppTracker.setLogoutPending(true);
            }
            // Schedules run() on the icon view's thread after 1300 ms, so the dialog stays open
            // for 1.3 seconds before the balance is refreshed and the dialog is dismissed.
            iconView.postDelayed(this, 1300);

        } catch (RuntimeException e) {
            String f = e.getMessage();

        }
        // Reached even when the tracker updates throw, since the try block swallows
        // RuntimeException; the listener is told before the delayed dismissal runs.
        final ConfirmDialog.Listener listener = fragment.listener;
        if (listener!=null) {
            listener.onPositive();
        }
    }

    @Override
    public void run() {
        // Any context that is not a LoginActivity is cast to BasePromoActivity for the balance
        // update.
        if (context instanceof LoginActivity) {
            BalanceDisplay.updateBalance((LoginActivity) context);
        } else {
            BalanceDisplay.updateBalance((BasePromoActivity) context);
        }
        try {
            // A RuntimeException from dismissing is caught and ignored, so it does not propagate
            // out of the posted callback.
            fragment.dismiss();
        } catch (RuntimeException e) {
            String f = e.getMessage();
        }

    }
}
