package app.core;

/**
 * Contract of the app's list items.
 */
public interface ListItemContract {

    /**
     * A screen or item that carries a label in the app's lists.
     */
    interface ItemLabel {
    }
}
