/*
 * Marker type tying an implementing class to an AdapterItem subtype.
 */
package app.core;

public interface Entity<Item extends AdapterItem> {
}
