package app.core;

/**
 * Reports the replacement of a list of oldSize items by newSize items at offset: the common part
 * as changed, the rest as added or removed.
 */
public final class DiffNotifier {
    public static final DiffNotifier INSTANCE = new DiffNotifier();

    private DiffNotifier() {}

    public void dispatch(ItemAdapterState items, int newSize, int oldSize, int offset) {
        if (newSize > oldSize) {
            if (oldSize > 0) {
                items.notifyItemRangeChanged(offset, oldSize);
            }
            items.notifyAdded(offset + oldSize, newSize - oldSize);
        } else if (newSize > 0 && newSize < oldSize) {
            items.notifyItemRangeChanged(offset, newSize);
            items.notifyRemoved(offset + newSize, oldSize - newSize);
        } else if (newSize == 0) {
            items.notifyRemoved(offset, oldSize);
        } else {
            items.notifyItemRangeChanged(offset, newSize);
        }
    }
}
