/*
 * Shows the spending-account balance when PaymentViewModel emits it, either in checkbox mode
 * (hcsaOnly) or on the radio button and footer. Each emission first runs the activity's
 * plan-balance reload, and a null value is then ignored. Amounts above -1.0 show the view model's
 * spending-account title and the amount. Amounts of -1.0 and below restore the default
 * spending-account label and show no amount.
 */
package app.core;

import androidx.appcompat.widget.AppCompatRadioButton;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import ca.teldelor.MobileGBRS.R;

final class SpendingBalanceObserver<T>
implements ResultCallback {
	private ReimbursementActivity activity;
	private boolean hcsaOnly;

	@Override
	public final void onResult(Object object) {
		Number number = (Double)object;
		ReimbursementActivity.reloadPlanBalances(this.activity);
		if (number != null) {
			double d = number.doubleValue();
			boolean bl = this.hcsaOnly;
			if (bl) {
				// The threshold is strict: 0.0 passes and is shown as a zero balance, while
				// exactly -1.0 takes the fallback branch.
				if (d > -1.0) {
					ReimbursementActivity reimbursementActivity = this.activity;
					// The title is the spending-account title LiveData's current value, read
					// directly rather than observed.
					Object title = ReimbursementActivity.getPaymentViewModel(reimbursementActivity).getSpendingAccountTitle().getValue();
					ReimbursementActivity.setSingleChoiceText(reimbursementActivity, (String)title);
					TextView textView = (TextView)this.activity.findCachedView(R.id.tv_hcsa_only_balance);
					textView.setText((CharSequence)textView.getResources().getString(2131821223, number));
					View view = (View)textView;
					Intrinsics.checkNotNullParameter(view, "$this$visible");
					view.setVisibility(View.VISIBLE);
				} else {
					ReimbursementActivity reimbursementActivity = this.activity;
					ReimbursementActivity.setSingleChoiceText(reimbursementActivity, reimbursementActivity.getResources().getString(2131822015));
				}
			} else if (!bl) {
				if (d > -1.0) {
					AppCompatRadioButton radioButtonCompat = (AppCompatRadioButton)this.activity.findCachedView(R.id.radio_spending_accnt);
					Intrinsics.checkNotNullExpressionValue(radioButtonCompat, "radio_spending_accnt");
					Object title = ReimbursementActivity.getPaymentViewModel(this.activity).getSpendingAccountTitle().getValue();
					radioButtonCompat.setText((CharSequence)title);
					// Uses the same format as checkbox mode, but writes to the footer through
					// setSpendingFooterAmount.
					ReimbursementActivity.setSpendingFooterAmount(this.activity, number.doubleValue());
				} else {
					AppCompatRadioButton radioButtonCompat = (AppCompatRadioButton)this.activity.findCachedView(R.id.radio_spending_accnt);
					Intrinsics.checkNotNullExpressionValue(radioButtonCompat, "radio_spending_accnt");
					radioButtonCompat.setText((CharSequence)(this.activity.getResources().getString(2131822015)));
				}
			}
		}
	}

	SpendingBalanceObserver(ReimbursementActivity reimbursementActivity, boolean bl) {
		this.activity = reimbursementActivity;
		this.hcsaOnly = bl;
	}
}
