/*
 * Only radio mode uses this listener. The labels it stores come from the same resources that
 * updateRadioPayment later matches against a restored pick.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.widget.RadioGroup;

import ca.teldelor.MobileGBRS.R;

/**
 * Turns the checked radio id into the matching label and stores it in ClaimSession. Save is enabled
 * on every change.
 */
final class ServiceRadioCheckListener
implements RadioGroup.OnCheckedChangeListener {
	private ReimbursementActivity activity;

	@Override
	public final void onCheckedChanged(RadioGroup group, int n) {
		String string;
		switch (n) {
		// Combination stores the health-plan or dental-plan HCSA label. updateRadioPayment checks
		// for these two strings first when restoring.
		case R.id.radio_combination: {
			int n2 = R.string.health_plan_hcsa;
			if (Intrinsics.areEqual(SubmitClaimActivity.getClaimTypeCode(), "DENTAL")) {
				n2 = R.string.dental_plan_hcsa;
			}
			string = this.activity.getResources().getString(n2);
			break;
		}
		// Uses the same non-dental and dental label resources that the single-choice checkbox
		// shows.
		case R.id.radio_health_plan: {
			int n3 = 2131821239;
			if (Intrinsics.areEqual(SubmitClaimActivity.getClaimTypeCode(), "DENTAL")) {
				n3 = 2131821078;
			}
			string = this.activity.getResources().getString(n3);
			break;
		}
		case R.id.radio_spending_accnt: {
			string = this.activity.getResources().getString(2131822015);
			break;
		}
		// Any other id, such as the one reported for a cleared group, stores an empty string.
		default: {
			string = "";
			break;
		}
		}
		ClaimSession.setStringValue(string);
		ReimbursementActivity.setSaveEnabled(this.activity, true);
	}

	ServiceRadioCheckListener(ReimbursementActivity reimbursementActivity) {
		this.activity = reimbursementActivity;
	}
}
