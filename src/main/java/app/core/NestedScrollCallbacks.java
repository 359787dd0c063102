/*
 * Extends NestedScrollingParent with overloads that add an int type argument to each nested-scroll
 * callback. As in the androidx nested-scrolling API, that argument tells a touch-driven scroll
 * from a non-touch one such as a fling.
 */
package app.core;

import android.view.View;
import androidx.core.view.NestedScrollingParent;

public interface NestedScrollCallbacks extends NestedScrollingParent {
  boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type);

  void onNestedScrollAccepted(View child, View target, int axes, int type);

  void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

  /**
   * Following that API, an implementation reports the distance it takes before the child scrolls
   * in consumed[0] for x and consumed[1] for y.
   */
  void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

  void onStopNestedScroll(View child, int type);
}
