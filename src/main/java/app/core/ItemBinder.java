package app.core;

import java.util.Collections;
import java.util.List;

/**
 * One list of items inside an ItemAdapterState, at position base among its lists.
 */
public class ItemBinder<Model, Item extends AdapterItem> {
    public ItemAdapterState<Item> host;

    public int base;

    public final ItemList<Item> itemHolder = new ItemList<>();

    public boolean filterEnabled;

    public IdentifiableSource filterSource;

    public ItemBinder(ItemAdapterState<Item> host) {
        host.addBinder(this);
    }

    public List<Item> getItems() {
        return itemHolder.getItems();
    }

    /**
     * Registers the types of the items about to be shown.
     */
    public void setItems(List<Item> items) {
        for (Item item : items) {
            host.registerType(item);
        }
    }

    public void add(Item item) {
        List<Item> items = Collections.singletonList(item);
        setItems(items);
        itemHolder.appendItems(items, host.getOffset(base));
    }

    /**
     * Inserts at the adapter position.
     */
    public void insert(int position, Item item) {
        List<Item> items = Collections.singletonList(item);
        setItems(items);
        itemHolder.insertItems(position, items, host.getOffset(base));
    }

    /**
     * Rebinds each visited item with the timestamp as payload.
     */
    public static final class BindAction implements ItemVisitor {
        private final ItemBinder<?, ?> binder;
        private final long timestamp;

        public BindAction(ItemBinder<?, ?> binder, long timestamp) {
            this.binder = binder;
            this.timestamp = timestamp;
        }

        @Override
        public void visit(AdapterItem item, int position) {
            binder.host.notifyItemChanged(position, timestamp);
        }
    }
}
