package app.core;

/**
 * Item adapter that can be filled and rearranged with models.
 */
public interface ItemAdapterFastSetter<Model, Item extends AdapterItem> extends ItemAdapterContract<Item> {

    /**
     * Replaces the content with the given items.
     *
     * @param items the items you want to set
     * @return this adapter
     */
    ItemAdapterFastSetter<Model, Item> setNewList(Model... items);

    /**
     * Adds the items at the given position.
     *
     * @param position the position where to add the items
     * @param items    the items you want to add
     * @return this adapter
     */
    ItemAdapterFastSetter<Model, Item> add(int position, Model... items);

    /**
     * Moves an item from one position to another.
     *
     * @param fromPosition the position where the item currently is
     * @param toPosition   the position where the item should be
     * @return this adapter
     */
    ItemAdapterFastSetter<Model, Item> moveItem(int fromPosition, int toPosition);
}
