/*
 * Keeps adapter items in a plain list and, after each change, reports it to the base class's items
 * notifier in adapter positions. The offset or shift argument is the adapter position of list
 * index 0.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ItemList<Item extends AdapterItem> extends ItemListBase<Item> {
    private List<Item> itemList;

    public ItemList() {
        this(new ArrayList());
    }

    private ItemList(List<Item> itemList) {
        this.itemList = itemList;
    }

    @Override
    public final List<Item> getItems() {
        return this.itemList;
    }

    @Override
    public final void removeItem(int position, int offset) {
        this.itemList.remove(position - offset);
        this.items.notifyRemoved(position, 1);
    }

    @Override
    public final void removeItems(int count, int size, int offset) {
        // Clamps the count to the items left from the start. A list of size 5 with count 4 and
        // offset 2 gives local index 2, so at most 3 are removed. The same index is removed
        // repeatedly because later items shift down.
        int endIndex = Math.min(size, (this.itemList.size() - count) + offset);
        int i = 0;
        while (i < endIndex) {
            this.itemList.remove(count - offset);
            i++;
        }
        this.items.notifyRemoved(count, endIndex);
    }

    @Override
    public final int getSize() {
        int size = this.itemList.size();
        return size;
    }

    @Override
    public final void appendItems(List newItems, int offset) {
        int endIndex = this.itemList.size();
        this.itemList.addAll(newItems);
        // New items start at the old end of the list, shifted by offset.
        this.items.notifyAdded(offset + endIndex, newItems.size());
    }

    @Override
    public final void insertItems(int offset, List newItems, int shift) {
        this.itemList.addAll(offset - shift, newItems);
        this.items.notifyAdded(offset, newItems.size());
    }

    @Override
    public final void replaceItems(List newItems, int offset) {
        int size = newItems.size();
        int size2 = this.itemList.size();
        // Passing the held list itself skips the copy, since clearing it would also empty the
        // source. The new and old sizes then go to the diff notifier.
        if (newItems != this.itemList) {
            if (!this.itemList.isEmpty()) {
                this.itemList.clear();
            }
            this.itemList.addAll(newItems);
        }
        DiffNotifier.INSTANCE.dispatch(this.items, size, size2, offset);
    }

    @Override
    public final Object getItem(int i) {
        Object obj = this.itemList.get(i);
        return obj;
    }
}
