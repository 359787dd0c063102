/*
 * Handles PaymentViewModel's no-spending-account-balance flag for either layout. When hcsaOnly is
 * set, the target is the checkbox and its separate balance text; otherwise it is the
 * spending-account radio button and the footer. Each emission first runs the activity's
 * plan-balance reload, and any non-null value resets the label to the default spending-account
 * text.
 */
package app.core;

import androidx.appcompat.widget.AppCompatRadioButton;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

final class SpendingAccountBalanceErrorObserver<T>
implements ResultCallback {
	private ReimbursementActivity activity;
	private boolean hcsaOnly;

	@Override
	public final void onResult(Object object) {
		Boolean noBalance = (Boolean)object;
		ReimbursementActivity.reloadPlanBalances(this.activity);
		if (noBalance != null) {
			boolean bl = noBalance;
			boolean bl2 = this.hcsaOnly;
			if (bl2) {
				ReimbursementActivity reimbursementActivity = this.activity;
				ReimbursementActivity.setSingleChoiceText(reimbursementActivity, reimbursementActivity.getResources().getString(2131822015));
				// True shows a 0.0 balance, formatted through the same resource the footer uses;
				// false leaves the balance text unchanged.
				if (bl) {
					TextView textView = (TextView)this.activity.findCachedView(R.id.tv_hcsa_only_balance);
					textView.setText((CharSequence)textView.getResources().getString(2131821223, Double.valueOf(0.0)));
					View view = (View)textView;
					Intrinsics.checkNotNullParameter(view, "$this$visible");
					view.setVisibility(View.VISIBLE);
				}
			} else if (!bl2) {
				AppCompatRadioButton radioButtonCompat = (AppCompatRadioButton)this.activity.findCachedView(R.id.radio_spending_accnt);
				Intrinsics.checkNotNullExpressionValue(radioButtonCompat, "radio_spending_accnt");
				radioButtonCompat.setText((CharSequence)(this.activity.getResources().getString(2131822015)));
				// Here the zero goes to the footer instead of the checkbox balance text.
				if (bl) {
					ReimbursementActivity.setSpendingFooterAmount(this.activity, 0.0);
				}
			}
		}
	}

	SpendingAccountBalanceErrorObserver(ReimbursementActivity reimbursementActivity, boolean bl) {
		this.activity = reimbursementActivity;
		this.hcsaOnly = bl;
	}
}
