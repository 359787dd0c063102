/*
 * Wraps PaymentViewModel.getSpendingBalanceAmount as a one-argument Kotlin function bound to the
 * view model given to the constructor. ReimbursementOptionsObserver feeds it each other-result
 * emission. The name, signature and owner overrides describe that bound method for Kotlin
 * reflection.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import com.teldelor.mobile.gb.submitclaim.viewmodels.PaymentViewModel;

final class SpendingBalanceAmountFunction
extends FunctionReference
implements Function1 {
	@Override
	public final Object invoke(Object object) {
		ApiResult apiResult = (ApiResult)object;
		// A null result is rejected here, before the view model sees it.
		Intrinsics.checkNotNullParameter(apiResult, "p1");
		((PaymentViewModel)this.receiver).getSpendingBalanceAmount(apiResult);
		return Unit.INSTANCE;
	}

	SpendingBalanceAmountFunction(PaymentViewModel paymentViewModel) {
		super(1, paymentViewModel);
	}

	@Override
	public final String getName() {
		return "getSpendingBalanceAmount";
	}

	@Override
	public final String getSignature() {
		return "getSpendingBalanceAmount(Lcom/teldelor/mobile/gb/utils/Result;)V";
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(PaymentViewModel.class);
	}
}
