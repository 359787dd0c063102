/*
 * Shows the paramedical balances in the single-plan list for checkbox mode, sorted ascending by
 * available occurrence through BalanceAvailableOccurrenceComparator, then recomputes the spending
 * footer. A null emission skips the list but still dismisses the progress dialog and refreshes the
 * footer.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import ca.teldelor.MobileGBRS.R;

import java.util.Comparator;
import java.util.List;

final class SingleBalanceListObserver<T>
implements ResultCallback {
	private ReimbursementActivity activity;

	@Override
	public final void onResult(Object object) {
		List list = (List)object;
		this.activity.dismissProgressDialog();
		if (list != null) {
			RecyclerView recyclerView = (RecyclerView)this.activity.findCachedView(R.id.list_single_plan_balances);
			Intrinsics.checkNotNullExpressionValue(recyclerView, "list_single_plan_balances");
			// sortedWith returns a new, stably sorted list. Example: occurrences 5, 1 and 3
			// display as 1, 3, 5.
			List sorted = CollectionsKt.sortedWith((Iterable)list, (Comparator)new BalanceAvailableOccurrenceComparator());
			recyclerView.setAdapter((RecyclerView.Adapter)new HealthBalanceAdapter(sorted));
			RecyclerView recyclerView2 = (RecyclerView)this.activity.findCachedView(R.id.list_single_plan_balances);
			Intrinsics.checkNotNullExpressionValue(recyclerView2, "list_single_plan_balances");
			View view = (View)recyclerView2;
			Intrinsics.checkNotNullParameter(view, "$this$visible");
			view.setVisibility(View.VISIBLE);
		}
		ReimbursementActivity.refreshSpendingFooter(this.activity);
	}

	SingleBalanceListObserver(ReimbursementActivity reimbursementActivity) {
		this.activity = reimbursementActivity;
	}
}
