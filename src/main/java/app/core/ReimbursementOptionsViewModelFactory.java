/*
 * Builds the options view model with a new ReimbursementRepository for whatever class is
 * requested. The result is cast unchecked to T, so only requests for ReimbursementOptionsViewModel
 * get a matching type.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

import com.teldelor.mobile.gb.submitclaim.viewmodels.ReimbursementOptionsViewModel;

public final class ReimbursementOptionsViewModelFactory
implements ViewModelProvider.Factory {
	@Override
	public final <T extends ViewModel> T create(Class<T> aClass) {
		Intrinsics.checkNotNullParameter(aClass, "aClass");
		return (T)new ReimbursementOptionsViewModel(new ReimbursementRepository());
	}
}
