package app.core;

/**
 * Contract of an item selector; AbstractSelector is its base.
 */
public interface SelectorContract {
}
