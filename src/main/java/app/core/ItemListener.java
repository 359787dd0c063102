package app.core;

/**
 * Marks an item that reports to listeners of its type.
 */
public interface ItemListener<T, Item> {
}
