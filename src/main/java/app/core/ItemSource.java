/*
 * Marker interface tied to a ListItem subtype; it declares no methods.
 */
package app.core;

public interface ItemSource<Item extends ListItem> {}
