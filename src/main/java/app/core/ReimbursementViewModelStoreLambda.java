package app.core;

/**
 * Returns the activity's ViewModelStore for the options view model's lazy holder.
 */
public final class ReimbursementViewModelStoreLambda
extends Lambda
implements Function0 {
	private ComponentActivity activity;

	@Override
	public final Object invoke() {
		Result result = this.activity.getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(result, "viewModelStore");
		return result;
	}

	public ReimbursementViewModelStoreLambda(ComponentActivity componentActivity) {
		super(0);
		this.activity = componentActivity;
	}
}
