/*
 * Declares no members; it only places CollectionsRoot above its own subclasses.
 */
package app.core;

public class CollectionsBase extends CollectionsRoot {
}
