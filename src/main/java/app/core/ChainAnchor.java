package app.core;

/**
 * One side of a node; anchor is the side of another node it is connected to.
 */
public final class ChainAnchor {
    public final DrawerNode owner;
    public ChainAnchor anchor;

    public ChainAnchor(DrawerNode owner) {
        this.owner = owner;
    }
}
