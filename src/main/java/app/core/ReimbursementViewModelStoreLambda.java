/*
 * Returns the activity's ViewModelStore when invoked. This gives the options view model lazy in
 * ReimbursementActivity its storage scope, so the same instance is reused within that store.
 */
package app.core;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReimbursementViewModelStoreLambda
extends Lambda
implements Function0 {
	private ComponentActivity activity;

	@Override
	public final Object invoke() {
		ViewModelStore result = this.activity.getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(result, "viewModelStore");
		return result;
	}

	public ReimbursementViewModelStoreLambda(ComponentActivity componentActivity) {
		super(0);
		this.activity = componentActivity;
	}
}
