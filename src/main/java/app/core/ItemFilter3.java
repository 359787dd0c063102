/*
 * Lets a caller fetch an adapter item by position and test acceptance.
 */
package app.core;

public interface ItemFilter3<Item extends AdapterItem> {
    boolean accepts(Item item);
    Item    getItem(int position);
}
