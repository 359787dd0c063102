/*
 * Adds a layout-change callback, carrying consumed and unconsumed deltas, a type and a consumed
 * array, to the NestedScrollCallbacks contract.
 */
package app.core;

import android.view.View;

public interface LayoutChangeListener extends NestedScrollCallbacks {

    void onLayoutChanged(final View v,
                         final int dxConsumed,
                         final int dyConsumed,
                         final int dxUnconsumed,
                         final int dyUnconsumed,
                         final int type,
                         final int[] consumed);
}
