/*
 * Shows a list of ColorValue items in a RecyclerView. Each row is inflated from one fixed layout
 * into a GraphLegendViewHolder. Binding passes the item at that position, together with the
 * context given to the constructor, to the holder's bind method.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class AccountListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ColorValue> items;

    public AccountListAdapter(List<ColorValue> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast needs every holder that onCreateViewHolder returns to be a BaseViewHolder.
        BaseViewHolder viewHolder = (BaseViewHolder)holder;
        ColorValue item = this.items.get(position);
        Context itemContext = this.context;
        viewHolder.bind(item, itemContext);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493029, parent, false);
        return new GraphLegendViewHolder(view);
    }
}
