package app.core;

/**
 * Marks a list item type for an ItemSource.
 */
public interface ListItem {
}
