package app.core;

/**
 * Marks an item that can be filtered among items of its type.
 */
public interface ItemFilter2<T, Item> {
}
