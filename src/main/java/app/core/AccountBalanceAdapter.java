/*
 * Shows an account list in a RecyclerView where position 0 is a header and every later position is
 * a row. getItemViewType maps a position to type 0 or 1, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder binds the item and wires up click handling. The type string given
 * at construction picks the layout pair and decides whether the header is clickable.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class AccountBalanceAdapter extends RecyclerView.Adapter {

	/**
	 * Kept by reference, not copied, so the caller's list is what the adapter shows.
	 */
	private List<AccountItem> items;

	private Context context;

	private String type;

	private int primaryLayoutId;

	private int secondaryLayoutId;

	public AccountBalanceAdapter(List<AccountItem> items, Context context, String type) {
		this.items = items;
		this.context = context;
		this.type = type;
		// The type must not be null; "SLX" selects one header/row layout pair and any other value
		// selects the other.
		if (type.equals("SLX")) {
			this.primaryLayoutId = 2131493027;
			this.secondaryLayoutId = 2131493025;
			return;
		}
		this.primaryLayoutId = 2131493026;
		this.secondaryLayoutId = 2131493024;
	}

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		BaseViewHolder holder = (BaseViewHolder) viewHolder;
		AccountItem item = this.items.get(position);
		holder.bind(item, this.context);

		// Only rows reach this branch, so the cast to AccountRowViewHolder matches the holder made
		// for type 1.
		if ((position != 0)) {
			AccountRowViewHolder accountViewHolder = (AccountRowViewHolder) holder;
			accountViewHolder.contentView.setOnClickListener(new AccountDetailClickListener(item));

			if (item != null && item.amount != null && item.amount.doubleValue() == 0.0) {
				View variantViewModelContainer = accountViewHolder.contentView;
				variantViewModelContainer.sendAccessibilityEvent(32768);
				variantViewModelContainer.setAccessibilityDelegate(new NonClickableDelegate());
			} else {
				// Rows are recycled, so a view bound earlier to a zero-amount item would otherwise
				// keep the non-clickable delegate.
				accountViewHolder.contentView.setAccessibilityDelegate(null);
			}
		} else if ((position == 0) && this.type.equals("MPS")) {
			((AccountHeaderViewHolder) holder).contentView.setOnClickListener(new ContribCategoryClickListener(item));
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		if (viewType != 0) {
			if (viewType != 1) {
				// Not reached in practice, because getItemViewType returns only 0 or 1.
				return null;
			}
			View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(secondaryLayoutId, viewGroup, false);
			return new AccountRowViewHolder(view2);
		}
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(primaryLayoutId, viewGroup, false);
		return new AccountHeaderViewHolder(view);
	}

	@Override
	public final int getItemViewType(int position) {
		if ((position == 0)) {
			return 0;
		}
		return 1;
	}
}
