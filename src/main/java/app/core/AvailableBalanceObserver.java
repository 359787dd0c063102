/*
 * Forwards each non-null balance result from ClaimSession's balances LiveData to PaymentViewModel
 * for paramedical claims, together with the activity's service code, after dismissing the progress
 * dialog.
 */
package app.core;

final class AvailableBalanceObserver<T>
implements ResultCallback {
	private ReimbursementActivity activity;

	@Override
	public final void onResult(Object object) {
		ApiResult apiResult = (ApiResult)object;
		if (apiResult != null) {
			this.activity.dismissProgressDialog();
			ReimbursementActivity.getPaymentViewModel(this.activity).getAvailableBalanceObject(apiResult, ReimbursementActivity.getServiceCode(this.activity));
		}
	}

	AvailableBalanceObserver(ReimbursementActivity reimbursementActivity) {
		this.activity = reimbursementActivity;
	}
}
