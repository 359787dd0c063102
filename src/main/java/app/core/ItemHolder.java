package app.core;

/**
 * Holds an item of type T; GenericWrapper is its final form.
 */
public class ItemHolder<T> {
}
