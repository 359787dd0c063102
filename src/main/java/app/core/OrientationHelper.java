/*
 * Defines axis-neutral layout measurements for a RecyclerView LayoutManager;
 * createOrientationHelper picks the horizontal or vertical subclass, and each subclass answers the
 * same queries from its own axis. Subclasses share the layout manager and a scratch Rect held
 * here.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {

    protected final RecyclerView.LayoutManager layoutManager;

    /**
     * The byte argument is ignored; it gives subclasses in this package a route to the private
     * constructor.
     */
    OrientationHelper(RecyclerView.LayoutManager layoutManager, byte ignored) {
        this(layoutManager);
    }

    private OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Orientation 0 gives the horizontal helper and 1 the vertical one; any other value, e.g. 2,
     * throws IllegalArgumentException.
     */
    public static OrientationHelper createOrientationHelper(
            RecyclerView.LayoutManager layoutManager, int orientation) {
        switch (orientation) {
            case 0: // horizontal
                return new HorizontalOrientationHelper(layoutManager);
            case 1: // vertical
                return new VerticalOrientationHelper(layoutManager);
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    public abstract int getEndAfterPadding();

    public abstract int getEndAfterPaddingValue();

    public abstract int getEndPadding();

    public abstract int getTotalSpace();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getStartAfterPadding();

    public abstract int getStartAfterPaddingValue();

    public abstract int getDecoratedEndWithMargin(View view);

    public abstract int getDecoratedStartWithMargin(View view);

    public abstract int getStartSpace();

    public abstract void offsetChildren(int amount);

    public int lastKnownOffset = Integer.MIN_VALUE;

    /**
     * Scratch rectangle reused by the decorated start and end queries; each call overwrites it, so
     * read the result before the next query.
     */
    final Rect tmpRect = new Rect();
}
