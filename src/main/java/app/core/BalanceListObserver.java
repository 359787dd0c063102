/*
 * Shows a vision-claim balance list once PaymentViewModel emits it. The singleMode flag, fixed at
 * construction, picks the target: the single-plan list in checkbox mode or the health-plan list in
 * radio mode. Either way the spending footer is recomputed afterwards, even when the emitted list
 * is null.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import ca.teldelor.MobileGBRS.R;

import java.util.List;

final class BalanceListObserver<T>
implements ResultCallback {
	private ReimbursementActivity activity;
	/**
	 * True when ReimbursementActivity.refreshBalances created this observer for checkbox mode,
	 * false for radio mode.
	 */
	private boolean singleMode;

	@Override
	public final void onResult(Object object) {
		List list = (List)object;
		this.activity.dismissProgressDialog();
		if (list != null) {
			boolean bl = this.singleMode;
			if (bl) {
				RecyclerView recyclerView = (RecyclerView)this.activity.findCachedView(R.id.list_single_plan_balances);
				recyclerView.setAdapter((RecyclerView.Adapter)new HealthServiceBalanceAdapter(list));
				View view = (View)recyclerView;
				Intrinsics.checkNotNullParameter(view, "$this$visible");
				view.setVisibility(View.VISIBLE);
			} else {
				if (bl) {
					throw new NoWhenBranchMatchedException();
				}
				RecyclerView recyclerView = (RecyclerView)this.activity.findCachedView(R.id.list_health_plan_balances);
				recyclerView.setAdapter((RecyclerView.Adapter)new HealthServiceBalanceAdapter(list));
				View view = (View)recyclerView;
				Intrinsics.checkNotNullParameter(view, "$this$visible");
				view.setVisibility(View.VISIBLE);
			}
		}
		// Runs for null lists too, so footer visibility is recomputed on every emission.
		ReimbursementActivity.refreshSpendingFooter(this.activity);
	}

	BalanceListObserver(ReimbursementActivity reimbursementActivity, boolean bl) {
		this.activity = reimbursementActivity;
		this.singleMode = bl;
	}
}
