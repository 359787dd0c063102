package app.core;

import java.util.List;

/**
 * Storage of an adapter's items; every change is reported to the adapter in items.
 */
public abstract class ItemListBase<Item> {
    public ItemAdapterState items;

    public abstract List<Item> getItems();

    public abstract void removeItem(int position, int offset);

    public abstract void removeItems(int position, int count, int offset);

    public abstract int getSize();

    public abstract void appendItems(List<Item> newItems, int offset);

    public abstract void insertItems(int position, List<Item> newItems, int offset);

    public abstract void replaceItems(List<Item> newItems, int offset);

    public abstract Object getItem(int index);
}
