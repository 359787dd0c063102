package app.core;

/**
 * An item whose dependants are refreshed after the item itself is updated.
 */
public interface GroupItem {
    void refresh();
}
