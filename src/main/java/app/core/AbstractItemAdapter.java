/*
 * Stores a selection position and a shared ItemAdapterState, and gathers the sub-items of accepted
 * items into that state. Call withFilter or setAdapter before collectSubItems, since
 * collectSubItems reads the attached state on every item.
 */
package app.core;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;

@SuppressWarnings("all")
public abstract class AbstractItemAdapter<Item extends AdapterItem> implements ItemAdapterContract<Item> {

    /**
     * Stays -1 until select overwrites it.
     */
    public int order = -1;
    public ItemAdapterState<Item> adapter;

    @Override
    public ItemAdapterContract withFilter(ItemAdapterState u) {
        return setAdapter(u);
    }

    public AbstractItemAdapter<Item> setAdapter(ItemAdapterState<Item> u) {
        this.adapter = u;
        return this;
    }

    @Override
    public final void select(int order) {
        this.order = order;
    }

    /**
     * A null iterable does nothing. The state's uniqueFilter and subItems list are each created on
     * first need, and both persist across calls. Only items the filter accepts that provide a
     * non-null sub-item list add to it.
     */
    public final void collectSubItems(@Nullable Iterable<Item> items) {
        if (items == null) return;

        for (Item item : items) {
            ItemAdapterState<Item> adapter = this.adapter;
            if (adapter.uniqueFilter == null) {
                adapter.uniqueFilter = new UniqueItemFilter<>();
            }
            if (adapter.uniqueFilter.accept(item)) {
                if (item instanceof SubItemsProvider) {
                    List subItems = ((SubItemsProvider) item).getSubItems();
                    if (subItems != null) {
                        if (adapter.subItems == null) {
                            adapter.subItems = new LinkedList<Item>();
                        }

                        adapter.subItems.addAll(subItems);
                    }
                }
            }
        }
    }
}
