package app.core;

import java.util.AbstractCollection;
import java.util.ArrayList;

/**
 * DrawerItemGroup is a drawableNode represents the a group item
 * @see DrawerNode
 */
public class DrawerItemGroup extends DrawerNode {
    /**
     * child nodes of this group
     */
    protected ArrayList<DrawerNode> children = new ArrayList<DrawerNode>();

    public DrawerItemGroup() {
        super();
    }

    /**
     * clear the child node array, then reset this node
     */
    @Override
    public void reset() {
        children.clear();
        super.reset();

    }

    /**
     * add the child into the group node, removing it from its previous group
     * @param node - child node to be added
     */
    public final void addChild(DrawerNode node) {
        // Adding before detaching means re-adding a child of this group moves it to the end,
        // because remove drops the first, older occurrence.
        children.add(node);

        // A previous parent must be a DrawerItemGroup, or the cast throws.
        if (node.parent != null) {
            ((DrawerItemGroup) node.parent).children.remove(node);

            node.parent = null;
        }

        node.parent = this;
    }

    /**
     * remove child node from this group
     * @param node - child node to be removed
     */
    public final void removeChild(DrawerNode node) {
        // The parent is cleared even when the node was not in this group.
        children.remove(node);
        node.parent = null;
    }

    /**
     * lay out this node, then lay out every child with this node's layout position
     */
    @Override
    public final void layout(int maxWidth, int maxHeight) {
        super.layout(maxWidth, maxHeight);
        final int size = children.size();

        for (int index = 0; index < size; index++) {
            DrawerNode child = children.get(index);

            // Children receive this node's layout position in their width and height parameters,
            // not maxWidth and maxHeight.
            child.layout(getLayoutX(), getLayoutY());
        }

    }

    /**
     * arrange this node, lay out each child at this node's position and arrange every child that is not a separator
     */
    @Override
    public final void arrange() {
        super.arrange();

        AbstractCollection collection = children;
        if (collection == null) {
            return;
        }

        final int count = collection.size();

        for (int i = 0; i < count; i++) {
            DrawerNode child = children.get(i);

            // Separators are positioned at this node's position plus its offset but are never
            // arranged.
            child.layout(x + offsetX, y + offsetY);

            if (!(child instanceof SeparatorNode)) {
                child.arrange();
            }
        }
    }

    /**
     * arrange this node, then tell every child that is a DrawerItemGroup to arrange all of its own children
     */
    public void arrangeAll() {
        // arrange() already arranges direct non-separator children. The loop then recurses into
        // child groups, so nested groups are arranged more than once.
        arrange();

        AbstractCollection collection = children;
        if (collection == null) {
            return;
        }

        final int count = collection.size();

        for (int i = 0; i < count; i++) {
            DrawerNode child = children.get(i);

            if (child instanceof DrawerItemGroup) {
                ((DrawerItemGroup) child).arrangeAll();
            }
        }
    }

    @Override
    public final void accept(DrawerVisitor visitor) {
        // Pre-order walk: this node is visited before its children, depth first.
        super.accept(visitor);

        final int size = children.size();

        for (int i = 0; i < size; i++)
            children.get(i).accept(visitor);

    }

    public final void removeAll() {
        // Only the list is cleared; removed children keep their parent reference, unlike with
        // removeChild.
        children.clear();
    }
}
