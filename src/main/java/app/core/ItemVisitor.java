package app.core;

/**
 * Visits an adapter item at its adapter position.
 */
public interface ItemVisitor {
    void visit(AdapterItem item, int position);
}
