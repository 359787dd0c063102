package app.core;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The RecyclerView adapter over the items of its ItemBinders, in their order: each item makes its
 * own view holder by type and binds itself; clicks go to the extensions, then to clickListener.
 */
public class ItemAdapterState<Item extends AdapterItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public UniqueItemFilter<Item> uniqueFilter;

    public List<Item> subItems;

    public final Map<Class<?>, ItemSelector<Item>> extensions = new LinkedHashMap<>();

    public ItemController.ItemClickListener clickListener;

    private final List<ItemBinder<?, Item>> binders = new ArrayList<>();

    private final SparseArray<Item> typeInstances = new SparseArray<>();

    public void addBinder(ItemBinder<?, Item> binder) {
        binder.host = this;
        binder.base = binders.size();
        binder.itemHolder.items = this;
        binders.add(binder);
    }

    public void addExtension(ItemSelector<Item> extension) {
        extensions.put(extension.getClass(), extension.withAdapter(this));
    }

    /**
     * The adapter position of the first item of the binder with the given order.
     */
    public int getOffset(int order) {
        int offset = 0;
        for (int i = 0; i < order && i < binders.size(); i++) {
            offset += binders.get(i).itemHolder.getSize();
        }
        return offset;
    }

    /**
     * Keeps one item of each type, to create the view holders of that type.
     */
    public void registerType(Item item) {
        if (typeInstances.indexOfKey(item.getType()) < 0) {
            typeInstances.put(item.getType(), item);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ItemBinder<?, Item> binder : binders) {
            count += binder.itemHolder.getSize();
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    public Item getItem(int position) {
        int offset = 0;
        for (ItemBinder<?, Item> binder : binders) {
            int size = binder.itemHolder.getSize();
            if (position < offset + size) {
                return (Item) binder.itemHolder.getItem(position - offset);
            }
            offset += size;
        }
        throw new IndexOutOfBoundsException("position " + position + ", count " + offset);
    }

    /**
     * The item with the given identifier and its position, or null.
     */
    public ItemRecord findRecord(long identifier) {
        for (int position = 0; position < getItemCount(); position++) {
            Item item = getItem(position);
            if (item.getIdentifier() == identifier) {
                return new ItemRecord(item, position);
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = typeInstances.get(viewType).createViewHolder(parent);
        // Set before any binding, so that an item can still make its row unclickable.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int clicked = holder.getAdapterPosition();
                if (clicked != RecyclerView.NO_POSITION) {
                    onItemClick(view, clicked);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        getItem(position).bindView(holder, payloads);
    }

    /**
     * A click on an enabled item: the extensions first; unless one consumes it, clickListener.
     */
    public void onItemClick(View view, int position) {
        Item item = getItem(position);
        if (!item.isEnabled()) {
            return;
        }
        boolean consumed = false;
        for (ItemSelector<Item> extension : extensions.values()) {
            consumed |= extension.onItemClick(view, position, item);
        }
        if (!consumed && clickListener != null) {
            clickListener.onItemClick(position, (DrawerItem) item);
        }
    }

    /**
     * Deselects every selected item.
     */
    public void clearSelection() {
        for (int position = 0; position < getItemCount(); position++) {
            Item item = getItem(position);
            if (item.isSelected()) {
                item.withSelected(false);
                notifyItemChanged(position);
            }
        }
    }

    public void notifyAdded(int position, int count) {
        notifyItemRangeInserted(position, count);
    }

    public void notifyRemoved(int position, int count) {
        notifyItemRangeRemoved(position, count);
    }
}
