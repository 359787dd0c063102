/*
 * Two nested-scrolling child methods: check whether nested scrolling is enabled, and stop one in
 * progress.
 */
package app.core;

public interface ScrollingChild {
  boolean isNestedScrollingEnabled();

  void stopNestedScroll();
}
