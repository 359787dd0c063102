/*
 * For vision claims, forwards each non-null balance result to PaymentViewModel.getBalanceForVision
 * after dismissing the progress dialog. Unlike the paramedical path, no service code is passed.
 */
package app.core;

final class VisionBalanceObserver<T>
implements ResultCallback {
	private ReimbursementActivity activity;

	@Override
	public final void onResult(Object object) {
		ApiResult apiResult = (ApiResult)object;
		if (apiResult != null) {
			this.activity.dismissProgressDialog();
			ReimbursementActivity.getPaymentViewModel(this.activity).getBalanceForVision(apiResult);
		}
	}

	VisionBalanceObserver(ReimbursementActivity reimbursementActivity) {
		this.activity = reimbursementActivity;
	}
}
