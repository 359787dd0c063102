/*
 * Fills the health-plan balance list for paramedical claims in radio mode when PaymentViewModel
 * emits the health service balances, then recomputes the spending footer. A null emission only
 * dismisses the progress dialog and refreshes the footer.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import ca.teldelor.MobileGBRS.R;

import java.util.List;

final class HealthPlanBalancesObserver<T>
implements ResultCallback {
	private ReimbursementActivity activity;

	@Override
	public final void onResult(Object object) {
		List list = (List)object;
		this.activity.dismissProgressDialog();
		if (list != null) {
			RecyclerView recyclerView = (RecyclerView)this.activity.findCachedView(R.id.list_health_plan_balances);
			// Items are shown in the order emitted; only the single-plan path sorts them.
			recyclerView.setAdapter((RecyclerView.Adapter)new HealthBalanceAdapter(list));
			View view = (View)recyclerView;
			Intrinsics.checkNotNullParameter(view, "$this$visible");
			view.setVisibility(View.VISIBLE);
		}
		ReimbursementActivity.refreshSpendingFooter(this.activity);
	}

	HealthPlanBalancesObserver(ReimbursementActivity reimbursementActivity) {
		this.activity = reimbursementActivity;
	}
}
