/*
 * Supplies the activity's default ViewModelProvider.Factory on demand. ReimbursementActivity falls
 * back to it for the options view model when ReimbursementOptionsFactoryHolder.INSTANCE is null.
 */
package app.core;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryLambda
extends Lambda
implements Function0 {
	private ComponentActivity activity;

	@Override
	public final Object invoke() {
		// Read at invoke time, so the factory is fetched only when the lazy view model is first
		// created.
		ViewModelProvider.Factory viewModelFactory = this.activity.getDefaultViewModelProviderFactory();
		Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
		return viewModelFactory;
	}

	public DefaultViewModelFactoryLambda(ComponentActivity componentActivity) {
		super(0);
		this.activity = componentActivity;
	}
}
