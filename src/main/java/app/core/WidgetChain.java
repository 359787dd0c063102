/*
 * Walks a chain of DrawerNode objects along one axis and records what later layout needs. Starting
 * at start, build follows the anchor at slot 2×orientation+1 to the next node, keeping it only if
 * that node's slot 2×orientation anchor points back. It links nodes through nextInChain, links
 * match-constraint nodes through nextMatch, and counts and weighs them. Nothing is computed until
 * build runs.
 */
package app.core;

import java.util.ArrayList;

public final class WidgetChain {
    /**
     * Created lazily, so null means no node qualified for weighting.
     */
    protected ArrayList<DrawerNode> weightedNodes;
    protected int nodeCount;
    protected int matchCount;
    protected boolean weighted;
    protected DrawerNode lastNode;
    private DrawerNode lastMatch;
    private DrawerNode firstMatch;
    protected DrawerNode head;
    protected DrawerNode firstVisible;
    protected DrawerNode lastVisible;
    /**
     * Combined with hasPositiveWeight at the end of build; weighted is true only when negative and
     * non-negative weights are mixed.
     */
    protected boolean hasNegativeWeight;
    boolean active;
    private boolean hasPositiveWeight;
    protected float totalWeight;
    private boolean reversed;
    protected DrawerNode start;
    private int orientation;

    public WidgetChain(final DrawerNode start, final int orientation, final boolean reversed) {
        this.totalWeight = 0.0f;
        this.reversed = false;
        this.start = start;
        this.orientation = orientation;
        this.reversed = reversed;
    }

    final void build() {
        // Each axis owns two adjacent anchor slots; orientation 1 gives offset 2, so slots 2 and 3
        // are read.
        final int anchorOffset = this.orientation << 1;
        DrawerNode nextChainWidget = this.start;
        DrawerNode widget = nextChainWidget;
        for (DrawerNode next; nextChainWidget != null; nextChainWidget = next) {
            ++this.nodeCount;
            final DrawerNode[] nextInChain = nextChainWidget.nextInChain;
            final int orientation = this.orientation;
            // Reset first; the successor sets this link on the next iteration, so the last node
            // keeps null.
            nextInChain[orientation] = null;
            nextChainWidget.nextMatch[orientation] = null;
            // Nodes with visibility 8 still count in nodeCount and stay linked, but skip the
            // visible and match bookkeeping.
            if (nextChainWidget.visibility != 8) {
                if (this.firstVisible == null) {
                    this.firstVisible = nextChainWidget;
                }
                this.lastVisible = nextChainWidget;
                if (nextChainWidget.dimensionBehaviors[this.orientation] == DrawerNode.SizeBehavior.MATCH_CONSTRAINT && (nextChainWidget.matchConstraintDefaults[this.orientation] == 0 || nextChainWidget.matchConstraintDefaults[this.orientation] == 3 || nextChainWidget.matchConstraintDefaults[this.orientation] == 2)) {
                    ++this.matchCount;
                    final float weight = nextChainWidget.matchWeights[this.orientation];
                    // A weight of 0 or less adds nothing to totalWeight but still counts in
                    // matchCount.
                    if (weight > 0.0f) {
                        this.totalWeight += nextChainWidget.matchWeights[this.orientation];
                    }
                    final int axis = this.orientation;
                    // only spread or percent match constraints take part in weighting
                    if (nextChainWidget.visibility != 8 && nextChainWidget.dimensionBehaviors[axis] == DrawerNode.SizeBehavior.MATCH_CONSTRAINT && (nextChainWidget.matchConstraintDefaults[axis] == 0 || nextChainWidget.matchConstraintDefaults[axis] == 3)) {
                        // A weight of exactly 0 counts as positive here.
                        if (weight < 0.0f) {
                            this.hasNegativeWeight = true;
                        }
                        else {
                            this.hasPositiveWeight = true;
                        }
                        if (this.weightedNodes == null) {
                            this.weightedNodes = new ArrayList<>();
                        }
                        this.weightedNodes.add(nextChainWidget);
                    }
                    if (this.firstMatch == null) {
                        this.firstMatch = nextChainWidget;
                    }
                    final DrawerNode lastMatch = this.lastMatch;
                    if (lastMatch != null) {
                        lastMatch.nextMatch[this.orientation] = nextChainWidget;
                    }
                    this.lastMatch = nextChainWidget;
                }
            }
            // False only for the first node, which has no predecessor to link from.
            if (widget != nextChainWidget) {
                widget.nextInChain[this.orientation] = nextChainWidget;
            }
            next = null;
            final ChainAnchor anchor = nextChainWidget.anchors[anchorOffset + 1].anchor;
            if (anchor != null) {
                next = anchor.owner;
                // A one-way connection ends the chain: the candidate must point back at the
                // current node.
                if (next.anchors[anchorOffset].anchor == null || next.anchors[anchorOffset].anchor.owner != nextChainWidget) {
                    next = null;
                }
            }
            widget = nextChainWidget;
        }
        this.lastNode = widget;
        // head is the last node only for orientation 0 with reversed set; otherwise it is start.
        if (this.orientation != 0 || !this.reversed) {
            this.head = this.start;
        }
        else {
            this.head = this.lastNode;
        }
        // For example, weights -1 and 2 set weighted, while weights 0 and 2 do not.
        this.weighted = (this.hasNegativeWeight && this.hasPositiveWeight);
    }
}
