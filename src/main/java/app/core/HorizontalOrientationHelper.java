/*
 * Maps the axis-neutral OrientationHelper queries onto the horizontal axis of a RecyclerView
 * LayoutManager, so start means left and end means right. Sizes and positions come from the layout
 * manager's width, left and right padding, decoration widths and the views' left and right
 * margins, and offsetChildren shifts children sideways. The decorated start and end share the base
 * class's scratch rectangle.
 */
package app.core;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

final class HorizontalOrientationHelper extends OrientationHelper {
    HorizontalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, (byte) 0);
    }

    @Override
    public final int getEndAfterPaddingValue() {
        return layoutManager.getWidthMode();
    }

    @Override
    public final int getEndAfterPadding() {
        return layoutManager.getWidth();
    }

    @Override
    public final int getEndPadding() {
        return layoutManager.getPaddingRight();
    }

    @Override
    public final int getStartAfterPadding() {
        return layoutManager.getHeightMode();
    }

    @Override
    public final int getStartAfterPaddingValue() {
        return layoutManager.getPaddingLeft();
    }

    /**
     * Width minus both horizontal paddings, e.g. 1080 - 16 - 24 = 1040.
     */
    @Override
    public final int getTotalSpace() {
        return (layoutManager.getWidth()
                - (layoutManager.getPaddingLeft()))
                - (layoutManager.getPaddingRight());
    }

    /**
     * Fills the shared tmpRect with the view's transformed bounds including decorations and
     * returns its right edge; the next such call overwrites the rect.
     */
    @Override
    public final int getDecoratedEnd(View view) {
        layoutManager.getTransformedBoundingBox(view, true, tmpRect);
        return tmpRect.right;
    }

    /**
     * Right edge plus right decoration plus right margin, e.g. 300 + 8 + 12 = 320.
     */
    @Override
    public final int getDecoratedEndWithMargin(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return view.getRight() + layoutManager.getRightDecorationWidth(view)
                + params.rightMargin;
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                + params.rightMargin;
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                + params.bottomMargin;
    }

    @Override
    public final int getDecoratedStart(View view) {
        layoutManager.getTransformedBoundingBox(view, true, tmpRect);
        return tmpRect.left;
    }

    /**
     * Mirror of the end calculation: left edge minus left decoration minus left margin, e.g. 100 -
     * 8 - 12 = 80.
     */
    @Override
    public final int getDecoratedStartWithMargin(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return view.getLeft() - layoutManager.getLeftDecorationWidth(view)
                - params.leftMargin;
    }

    /**
     * Width less only the right padding, e.g. 1080 - 24 = 1056.
     */
    @Override
    public final int getStartSpace() {
        return layoutManager.getWidth()
                - (layoutManager.getPaddingRight());
    }

    @Override
    public final void offsetChildren(int amount) {
        layoutManager.offsetChildrenHorizontal(amount);
    }
}
