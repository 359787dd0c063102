/*
 * Adapts a list of plan rows for a RecyclerView. Header rows get view type 0 and all other rows
 * get type 1. onCreateViewHolder picks a layout and holder class for each type. onBindViewHolder
 * casts every holder to BaseViewHolder, so both holder classes created here must be of that type.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private String channelCode;
    private List<RorPlanModel> items;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(this.items.get(position), this.context);
    }

    /**
     * The list is kept by reference, so later changes to it show only after the adapter is
     * notified.
     */
    public ItemAdapter(List<RorPlanModel> t,  Context c, String channel) {
        this.context = c;
        this.items = t;
        this.channelCode = channel;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position).isHeader ? 0 : 1;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                // Header rows use a separate layout for the SLX channel
                if (this.channelCode.equals("SLX")) {
                    view = LayoutInflater.from(parent.getContext()).inflate(2131493062, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(2131493061, parent, false);
                }
                return new RorItemViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(2131493060, parent, false);
                return new PlanItemViewHolder(view);
            default:
                return null;
        }
    }
}
