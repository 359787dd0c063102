/*
 * Stores the checkbox-mode pick in ClaimSession and toggles save. Checking writes the plan label
 * for health or dental coverage, or the spending-account label for HCSA-only coverage. Unchecking
 * clears the stored value and disables save.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.widget.CompoundButton;

final class SingleChoiceCheckListener
implements CompoundButton.OnCheckedChangeListener {
	private ReimbursementActivity activity;

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
		String string = "";
		if (bl) {
			ReimbursementActivity.setSaveEnabled(this.activity, true);
			if (ReimbursementActivity.isHealthOrDental(this.activity)) {
				Resources resources;
				int n;
				// The label follows the claim type: DENTAL gets the dental resource and every
				// other code gets the non-dental one, matching the text updateRadioPayment gives
				// the checkbox.
				if (Intrinsics.areEqual(SubmitClaimActivity.getClaimTypeCode(), "DENTAL")) {
					resources = this.activity.getResources();
					n = 2131821078;
				} else {
					resources = this.activity.getResources();
					n = 2131821239;
				}
				string = resources.getString(n);
			} else if (ReimbursementActivity.isHcsaCoverage(this.activity)) {
				string = this.activity.getResources().getString(2131822015);
			}
			ClaimSession.setStringValue(string);
		} else if (!bl) {
			ReimbursementActivity.setSaveEnabled(this.activity, false);
			ClaimSession.setStringValue("");
		}
	}

	SingleChoiceCheckListener(ReimbursementActivity reimbursementActivity) {
		this.activity = reimbursementActivity;
	}
}
