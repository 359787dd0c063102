/*
 * Maps the axis-neutral OrientationHelper queries onto the vertical axis of a RecyclerView
 * LayoutManager, so start means top and end means bottom. Sizes and positions come from the layout
 * manager's height, top and bottom padding, decoration heights and the views' top and bottom
 * margins, and offsetChildren shifts children up or down. The decorated start and end share the
 * base class's scratch rectangle.
 */
package app.core;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

final class VerticalOrientationHelper extends OrientationHelper {

    VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, (byte) 0);
    }

    @Override
    public final int getEndAfterPaddingValue() {
        return layoutManager.getHeightMode();
    }

    @Override
    public final int getEndAfterPadding() {
        return layoutManager.getHeight();
    }

    @Override
    public final int getEndPadding() {
        return layoutManager.getPaddingBottom();
    }

    @Override
    public final int getStartAfterPadding() {
        return layoutManager.getWidthMode();
    }

    @Override
    public final int getStartAfterPaddingValue() {
        return layoutManager.getPaddingTop();
    }

    /**
     * Height minus both vertical paddings, e.g. 1920 - 32 - 48 = 1840.
     */
    @Override
    public final int getTotalSpace() {
        return (layoutManager.getHeight()
                - (layoutManager.getPaddingTop()))
                - (layoutManager.getPaddingBottom());
    }

    /**
     * Fills the shared tmpRect with the view's transformed bounds including decorations and
     * returns its bottom edge; the next such call overwrites the rect.
     */
    @Override
    public final int getDecoratedEnd(View view) {
        layoutManager.getTransformedBoundingBox(view, true, tmpRect);
        return tmpRect.bottom;
    }

    /**
     * Bottom edge plus bottom decoration plus bottom margin, e.g. 500 + 4 + 10 = 514.
     */
    @Override
    public final int getDecoratedEndWithMargin(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return view.getBottom() + layoutManager.getBottomDecorationHeight(view)
                + params.bottomMargin;
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                + params.bottomMargin;
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                + params.rightMargin;
    }

    @Override
    public final int getDecoratedStart(View view) {
        layoutManager.getTransformedBoundingBox(view, true, tmpRect);
        return tmpRect.top;
    }

    /**
     * Mirror of the end calculation: top edge minus top decoration minus top margin, e.g. 200 - 4
     * - 10 = 186.
     */
    @Override
    public final int getDecoratedStartWithMargin(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return view.getTop() - layoutManager.getTopDecorationHeight(view)
                - params.topMargin;
    }

    /**
     * Height less only the bottom padding, e.g. 1920 - 48 = 1872.
     */
    @Override
    public final int getStartSpace() {
        return layoutManager.getHeight()
                - (layoutManager.getPaddingBottom());
    }

    @Override
    public final void offsetChildren(int amount) {
        layoutManager.offsetChildrenVertical(amount);
    }
}
