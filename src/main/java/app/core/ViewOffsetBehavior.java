/*
 * Keeps a vertical offset for a CoordinatorLayout child through a ViewOffsetHelper created at the
 * child's first layout. Each layout records the child's laid-out top and left and reapplies the
 * offset. An offset set before the first layout is held in tempTopBottomOffset and applied once
 * the helper exists.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private ViewOffsetHelper viewOffsetHelper;
    private int tempTopBottomOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        if (viewOffsetHelper == null) {
            viewOffsetHelper = new ViewOffsetHelper(child);
        }
        ViewOffsetHelper helper = viewOffsetHelper;
        // The base position is read fresh after each layout, so the offset applies relative to
        // where the parent just placed the child.
        helper.layoutTop = helper.view.getTop();
        helper.layoutLeft = helper.view.getLeft();
        viewOffsetHelper.applyOffsets();
        if (tempTopBottomOffset != 0) {
            // apply the offset requested before the helper existed
            ViewOffsetHelper pendingHelper = viewOffsetHelper;
            if (pendingHelper.offsetEnabled && pendingHelper.offset != tempTopBottomOffset) {
                pendingHelper.offset = tempTopBottomOffset;
                pendingHelper.applyOffsets();
            }
            tempTopBottomOffset = 0;
        }
        return true;
    }

    protected void layoutChild(CoordinatorLayout layout, V child, int layoutDirection) {
        layout.onLayoutChild(child, layoutDirection);
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (viewOffsetHelper != null) {
            if (viewOffsetHelper.offsetEnabled && viewOffsetHelper.offset != offset) {
                viewOffsetHelper.offset = offset;
                viewOffsetHelper.applyOffsets();
                return true;
            }
            return false;
        }

        // With no helper yet, the offset is parked and applied on the next onLayoutChild. The call
        // returns false because nothing has moved.
        tempTopBottomOffset = offset;
        return false;
    }

    public int getTopAndBottomOffset() {
        // Returns 0 before the first layout, even when an offset is pending.
        return viewOffsetHelper != null ? viewOffsetHelper.offset : 0;
    }
}
