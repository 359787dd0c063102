/*
 * Binds each item of the list given at construction to a contribution summary row, one row per
 * item in list order.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One contribution summary row (ContributionRowLayout's layout) per plan.
 */
public final class ContributionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ContributionItem> items;
    private final Context context;

    public ContributionListAdapter(List<ContributionItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored; every row uses the same layout and holder.
        return new ContributionTrackingHolder(LayoutInflater.from(parent.getContext()).inflate(ca.teldelor.MobileGBRS.R.layout.item_contribution_summary, parent, false));
    }

    /**
     * Casts to BaseViewHolder, so the holder made above must stay one. It binds with the
     * constructor's context, not the parent's.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(items.get(position), context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
