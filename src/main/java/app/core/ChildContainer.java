/*
 * Holds child nodes in a growable array in insertion order, where childCount marks how many
 * leading slots are in use.
 */
package app.core;

import java.util.Arrays;

public class ChildContainer extends DrawerNode {
    protected int childCount = 0;
    protected DrawerNode[] children = new DrawerNode[4];

    /**
     * When the array is full, its capacity doubles; for example, adding a fifth child grows 4
     * slots to 8.
     */
    public final void addChild(DrawerNode node) {
        int i = this.childCount + 1;
        DrawerNode[] nodeArr = this.children;
        if (i > nodeArr.length) {
            this.children = Arrays.copyOf(nodeArr, nodeArr.length << 1);
        }
        DrawerNode[] nodeArr2 = this.children;
        int i2 = this.childCount;
        nodeArr2[i2] = node;
        this.childCount = i2 + 1;
    }

    public final void clear() {
        this.childCount = 0;
    }
}
