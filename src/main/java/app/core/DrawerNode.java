package app.core;

/**
 * A node of a layout tree: its position, the offset of its parent's origin, its group, and the
 * chain links, size behaviours and weights that WidgetChain reads per axis (0 horizontal,
 * 1 vertical).
 */
public class DrawerNode {
    public enum SizeBehavior {
        FIXED, WRAP_CONTENT, MATCH_CONSTRAINT, MATCH_PARENT
    }

    public DrawerNode parent;

    protected int x;
    protected int y;
    protected int offsetX;
    protected int offsetY;
    protected int drawX;
    protected int drawY;

    public int visibility = 0;

    public DrawerNode[] nextInChain = new DrawerNode[2];
    public DrawerNode[] nextMatch = new DrawerNode[2];
    public SizeBehavior[] dimensionBehaviors = {SizeBehavior.FIXED, SizeBehavior.FIXED};
    public int[] matchConstraintDefaults = new int[2];
    public float[] matchWeights = {-1f, -1f};

    /**
     * Left, right, top and bottom: axis a uses anchors 2a and 2a + 1.
     */
    public final ChainAnchor[] anchors = {new ChainAnchor(this), new ChainAnchor(this), new ChainAnchor(this), new ChainAnchor(this)};

    public void reset() {
        parent = null;
        x = y = offsetX = offsetY = drawX = drawY = 0;
        visibility = 0;
        for (ChainAnchor anchor : anchors) {
            anchor.anchor = null;
        }
    }

    /**
     * Places this node's origin at the given offset (its parent's position).
     */
    public void layout(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Fixes where the node is drawn: its position plus its offset.
     */
    public void arrange() {
        drawX = x + offsetX;
        drawY = y + offsetY;
    }

    public int getLayoutX() {
        return x + offsetX;
    }

    public int getLayoutY() {
        return y + offsetY;
    }

    public void accept(DrawerVisitor visitor) {
        visitor.visit(this);
    }
}
