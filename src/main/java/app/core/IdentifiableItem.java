package app.core;

/**
 * An item known by a long identifier.
 */
public interface IdentifiableItem {
    long getIdentifier();
}
