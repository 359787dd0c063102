/*
 * Feeds a RecyclerView from a list of ModelObject items. Position 0 gets view type 0 and a
 * TitleViewHolder, and every other position gets type 1 and a ServiceViewHolder, each inflated
 * from its own layout. Binding casts the holder to BaseViewHolder and passes it the item and the
 * stored context.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class ServiceListAdapter extends RecyclerView.Adapter {
    private List<ModelObject> items;
    private Context context;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder)holder).bind(this.items.get(position),this.context);
    }

    public ServiceListAdapter(List<ModelObject> items,Context context) {
        this.items=items;
        this.context=context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch(viewType) {
            case 0:
                viewHolder = (new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493022, parent, false)));
                break;
            case 1:
                viewHolder = (new ServiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493023, parent, false)));
                break;
            default:
                viewHolder = null;
        }

        return viewHolder;
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: a list of four items yields types 0, 1, 1, 1, so only the first item uses the
        // title layout.
        boolean type = position == 0?true:false;
        return type?0:1;
    }
}
