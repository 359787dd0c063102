/*
 * Shared no-argument function that returns a new ReimbursementOptionsViewModelFactory on each
 * call. ReimbursementActivity passes INSTANCE as the factory producer for its options view model
 * lazy.
 */
package app.core;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReimbursementOptionsFactoryHolder
extends Lambda
implements Function0 {
	public static final ReimbursementOptionsFactoryHolder INSTANCE = new ReimbursementOptionsFactoryHolder();

	@Override
	public final Object invoke() {
		return (ViewModelProvider.Factory)new ReimbursementOptionsViewModelFactory();
	}

	ReimbursementOptionsFactoryHolder() {
		super(0);
	}
}
