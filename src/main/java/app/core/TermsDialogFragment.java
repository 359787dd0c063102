/*
 * Builds the terms dialog's view and wires its two buttons to the activity's AppTracker. Declining
 * records the terms as not accepted and closes the dialog. Accepting closes it, records
 * acceptance, turns the sensor setting on and shows a ConfirmDialog that carries resultListener.
 * The tracker is taken from the host activity and created on first use.
 */
package app.core;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

/**
 * Shows the fingerprint terms and conditions. Accepting them enables the
 * fingerprint sensor and opens a {@link ConfirmDialog}.
 */
public class TermsDialogFragment extends BaseFragment {

    /**
     * Read when OK is clicked, not when the view is built, so it can be set at any time before
     * that click.
     */
    ConfirmDialog.Listener resultListener;
    private Button dismissButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(0,
                R.style.terms_And_Conditions_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.terms_and_condition_dialog, container, false);
        // When the fragment is not attached, the plain layout is returned with no button handlers,
        // since the tracker lookup needs the host activity.
        if(!isAdded()) {
            return v;
        }
        AppTracker tracker;
        if (getActivity() instanceof LoginActivity) {
            BasePromoActivity activity = (LoginActivity) getActivity();
            if (activity.tracker == null) {
                activity.tracker = AppTracker.getInstance(activity);
            }
            tracker = activity.tracker;
        } else {
            BasePromoActivity activity = (BasePromoActivity) getActivity();
            if (activity.tracker == null) {
                activity.tracker = AppTracker.getInstance(activity);
            }
            tracker = activity.tracker;
        }
        // Without a tracker the buttons get no handlers, because the handlers would have nothing
        // to record into.
        if(tracker == null){
            return v;
        }else {
            final AppTracker tracker1 = tracker;
            final TermsDialogFragment fragment = this;


            TextView webView = (TextView) v.findViewById(R.id.terms_and_conditions);
            webView.setMovementMethod(new ScrollingMovementMethod());

            dismissButton = (Button) v.findViewById(R.id.dismiss);
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tracker1.setTouchSensorTerms(false);
                    fragment.dismiss();

                }
            });


            View okBtn = v.findViewById(R.id.ok_button);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TermsDialogFragment.this.dismiss();

                    tracker1.setTouchSensorTerms(true);
                    tracker1.setTouchSensorEnabled(true);

                    ConfirmDialog dialog = new ConfirmDialog();

                    dialog.listener = fragment.resultListener;
                    // The new ConfirmDialog is shown through the host activity's support fragment
                    // manager with an empty tag.
                    dialog.show(getActivity().getSupportFragmentManager(), "");
                }
            });

            return v;
        }
    }
}
