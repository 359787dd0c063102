/*
 * Drives the screen's setup once reimbursement options arrive. It copies the two coverage flags
 * into the activity and, when HCSA coverage is on, hooks spending-balance results into
 * PaymentViewModel. It then asks the activity to observe service balances and lay out its
 * controls. The flags must be set before those two calls, because both read them.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.lifecycle.LiveData;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.models.submitclaim.reimbursement.ReimbursementOptions;

final class ReimbursementOptionsObserver<T>
implements ResultCallback {
	private ReimbursementActivity activity;

	@Override
	public final void onResult(Object object) {
		ReimbursementOptions options = (ReimbursementOptions)object;
		this.activity.dismissProgressDialog();
		if (options != null) {
			ReimbursementActivity.setHealthOrDental(this.activity, options.getHealthOrDental());
			// Both halves require getHcsaCoverage(), and the scenario flag is true in one half and
			// false in the other, so the result equals getHcsaCoverage(). Example: scenario true
			// with coverage false gives false.
			ReimbursementActivity.setHcsaCoverage(this.activity, options.getHcsaOnlyScenario() && options.getHcsaCoverage() || !options.getHcsaOnlyScenario() && options.getHcsaCoverage());
			if (ReimbursementActivity.isHcsaCoverage(this.activity)) {
				LiveData<ApiResult<Object>> otherResult = ClaimSession.getOtherResultLiveData();
				ReimbursementActivity reimbursementActivity = this.activity;
				Function1 function1 = (Function1)new SpendingBalanceAmountFunction(ReimbursementActivity.getPaymentViewModel(reimbursementActivity));
				// The method reference adapts the Function1 to ResultCallback, so each
				// other-result emission reaches PaymentViewModel.getSpendingBalanceAmount.
				otherResult.observe((LifecycleOwner)reimbursementActivity, (ResultCallback)function1::invoke);
			}
			ReimbursementActivity.observeServiceBalances(this.activity);
			ReimbursementActivity.updateRadioPayment(this.activity);
			View errorWidget = this.activity.findCachedView(R.id.error_widget_reimbursement);
			Intrinsics.checkNotNullExpressionValue(errorWidget, "error_widget_reimbursement");
			Intrinsics.checkNotNullParameter(errorWidget, "$this$gone");
			errorWidget.setVisibility(View.GONE);
		}
	}

	ReimbursementOptionsObserver(ReimbursementActivity reimbursementActivity) {
		this.activity = reimbursementActivity;
	}
}
