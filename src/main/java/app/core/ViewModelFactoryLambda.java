/*
 * Supplies the activity's default ViewModelProvider.Factory when invoked. ReimbursementActivity
 * uses it as the factory producer for its PaymentViewModel lazy.
 */
package app.core;

public final class ViewModelFactoryLambda
extends Lambda
implements Function0 {
	private ComponentActivity activity;

	@Override
	public final Object invoke() {
		ViewModelProvider.Factory viewModelFactory = this.activity.getDefaultViewModelProviderFactory();
		Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
		return viewModelFactory;
	}

	public ViewModelFactoryLambda(ComponentActivity componentActivity) {
		super(0);
		this.activity = componentActivity;
	}
}
