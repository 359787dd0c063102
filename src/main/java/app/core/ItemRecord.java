package app.core;

/**
 * An item found in an adapter, with its adapter position.
 */
public final class ItemRecord {
    public final Object item;
    public final Object index;

    public ItemRecord(Object item, Object index) {
        this.item = item;
        this.index = index;
    }
}
