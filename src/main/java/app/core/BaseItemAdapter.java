/*
 * Abstract RecyclerView adapter that owns a list of items, replaced wholesale by the static
 * setItems; each bind forwards the item at a position to the holder's bind method.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter class that stores items and binds them to {@link ClickableViewHolder} instances.
 */
public abstract class BaseItemAdapter<T, VH extends ClickableViewHolder<T>> extends RecyclerView.Adapter {

    private final List<T> items = new ArrayList<>();

    public BaseItemAdapter(final Context context) {
        LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Unchecked cast: a holder of another type fails here with ClassCastException.
        this.bindItem((VH) viewHolder, position);
    }

    /**
     * Null is rejected. The items are copied into the adapter's own list, so later changes to the
     * argument list don't reach the adapter, and then every row is redrawn.
     */
    public static <T> void setItems(final BaseItemAdapter<T, ?> adapter, final List<T> items) {
        if (items == null) {
            throw new IllegalArgumentException("Cannot set `null` item to the Recycler adapter");
        }
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void bindItem(final VH holder, final int position) {

        // A position at or past the end is ignored instead of throwing.
        if(items.size() <= position) {
            return;
        }

        holder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
