package app.core;

/**
 * A drawer item that may refuse selection.
 */
public interface SelectableDrawerItem {
    boolean isSelectable();
}
