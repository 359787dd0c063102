package app.core;

/**
 * Visits the nodes of a layout tree.
 */
public interface DrawerVisitor {
    void visit(DrawerNode node);
}
