/*
 * Final subclass of ItemBase that declares no members of its own.
 */
package app.core;

public final class PlaceholderBase extends ItemBase {
}
