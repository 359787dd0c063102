package app.core;

import java.util.List;

/**
 * Contract interface for ItemAdapter.
 */
public interface ItemAdapterContract<Item extends AdapterItem> {

    /**
     * Returns the number of items.
     */
    int size();

    /**
     * Selects the item at the given position.
     * @param position - the position of the target item
     */
    void select(int position);

    /**
     * Returns the item at the given position.
     * @param position - the position of the target item
     */
    Item getItem(int position);

    /**
     * Sets the filter used by this adapter.
     * @param filter [ItemAdapterState]
     */
    ItemAdapterContract<Item> withFilter(ItemAdapterState<Item> filter);

    /**
     * Returns list of contained items.
     */
    List<Item> getItems();

}
