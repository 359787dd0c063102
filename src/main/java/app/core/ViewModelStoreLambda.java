/*
 * Returns the activity's ViewModelStore when invoked, which scopes the PaymentViewModel lazy in
 * ReimbursementActivity to that activity.
 */
package app.core;

public final class ViewModelStoreLambda
extends Lambda
implements Function0 {
	private ComponentActivity activity;

	@Override
	public final Object invoke() {
		Object result = this.activity.getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(result, "viewModelStore");
		return result;
	}

	public ViewModelStoreLambda(ComponentActivity componentActivity) {
		super(0);
		this.activity = componentActivity;
	}
}
