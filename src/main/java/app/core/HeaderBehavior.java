/*
 * Lets a header view inside a CoordinatorLayout be dragged vertically and flung, using the offset
 * support of ViewOffsetBehavior. onInterceptTouchEvent decides on ACTION_DOWN whether a drag
 * begins and claims the gesture once movement passes the touch slop. onTouchEvent then shifts the
 * offset through setDistance on each move and, on release, starts an OverScroller fling.
 * FlingRunnable steps that fling every animation frame until it ends, and then onFlingFinished is
 * called. The drag flag, pointer id, last Y and velocity tracker are shared state between the two
 * touch methods.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public abstract class HeaderBehavior<V extends View> extends ViewOffsetBehavior<V> {
    /**
     * Created lazily on the first release and reused for later flings.
     */
    OverScroller scroller;
    private boolean isBeingDragged;
    private int lastMotionY;
    private Runnable flingRunnable;
    private VelocityTracker velocityTracker;
    /**
     * -1 means no pointer is being tracked.
     */
    private int activePointerId = -1;
    /**
     * Stays -1 until the first intercepted event reads the scaled touch slop from
     * ViewConfiguration.
     */
    private int touchSlop = -1;


    public HeaderBehavior() {
    }

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        // Action 2 is ACTION_MOVE. While a drag is already under way, movement beyond the slop
        // since the last recorded Y makes the parent send the rest of the gesture to onTouchEvent.
        if (ev.getActionMasked() == 2 && isBeingDragged) {
            if (activePointerId == -1) return false;
            int pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex == -1) return false;
            int y = (int) ev.getY(pointerIndex);
            int yDiff = (y - lastMotionY);
            if (Math.abs(yDiff) > touchSlop) {
                lastMotionY = y;
                return true;
            }
        }

        // Action 0 is ACTION_DOWN. State is reset, and a drag starts only if canDragView allows it
        // and the touch falls inside the child.
        if (ev.getActionMasked() == 0) {
            activePointerId = -1;
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            isBeingDragged = canDragView() && parent.isPointInChildBounds(child, x, y);
            if (isBeingDragged) {
                lastMotionY = y;
                activePointerId = ev.getPointerId(0);
                if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
                OverScroller scroller = this.scroller;
                // A touch during a running fling stops the fling and intercepts at once, so the
                // finger catches the header.
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                    return true;
                }
            }
        }

        if (velocityTracker != null) velocityTracker.addMovement(ev);

        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        boolean flingStarted = false;
        switch (ev.getActionMasked()) {
            // Action 1 is ACTION_UP. Velocity is measured in pixels per second, and any pending
            // fling frame is cancelled before a new fling starts.
            case 1:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    float yvel = velocityTracker.getYVelocity(activePointerId);
                    final int MAX_DRAG_OFFSET = getMaxDragOffset(child);
                    int minScrollY = -MAX_DRAG_OFFSET;
                    Runnable runnable = flingRunnable;
                    if (runnable != null) {
                        child.removeCallbacks(runnable);
                        flingRunnable = null;
                    }

                    if (scroller == null) scroller = new OverScroller(child.getContext());
                    // Flings from the current offset with vertical velocity only, bounded between
                    // minus the max drag offset and 0. For example, with a 200px child the header
                    // can settle anywhere from -200 to 0.
                    scroller.fling(0, getTopAndBottomOffset(), 0, Math.round(yvel), 0, 0, minScrollY, 0);
                    // If the scroller has nothing to animate, the fling ends at once and
                    // onFlingFinished runs instead of a frame being posted.
                    if (scroller.computeScrollOffset()) {
                        flingRunnable = new FlingRunnable(parent, child);
                        ViewCompat.postOnAnimation(child, flingRunnable);
                    } else {
                        onFlingFinished(parent, child);
                    }
                    flingStarted = true;
                }
                // ACTION_UP falls through to reset the drag state
            case 3:
                // ACTION_CANCEL, and ACTION_UP after falling through, clear the drag state and
                // return the velocity tracker to its pool.
                isBeingDragged = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case 2:
                // The offset moves by the finger's travel. dy is positive when the finger moves
                // up, so the new offset becomes smaller; setDistance clamps it between the min
                // drag offset and 0.
                int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) return false;
                int y = (int) ev.getY(activePointerIndex);
                int dy = lastMotionY - y;
                lastMotionY = y;
                int minOffset = getMinDragOffset(child);
                setDistance(parent, child, getCurrentOffset() - dy, minOffset, 0);
                break;
            // Action 6 is ACTION_POINTER_UP. Tracking switches to the other pointer (index 1 if
            // index 0 was lifted, otherwise index 0), and its Y is rounded to the nearest pixel.
            case 6:
                int newIndex = ev.getActionIndex() == 0 ? 1 : 0;
                activePointerId = ev.getPointerId(newIndex);
                lastMotionY = (int) (ev.getY(newIndex) + 0.5F);
                break;
        }
        if (velocityTracker != null) velocityTracker.addMovement(ev);

        // The event counts as consumed while a drag is in progress or when this release just
        // started a fling.
        return isBeingDragged || flingStarted;
    }

    /**
     * Clamps distance into [minOffset, maxOffset], applies it and returns the amount consumed as
     * prevDistance - distance. For example, prev -10 and distance -50 in the range -100..0 sets
     * -50 and returns 40. Nothing moves and 0 is returned when minOffset is 0 or the current
     * offset already lies outside the range.
     */
    public int setDistance(CoordinatorLayout parent, V header, int distance, int minOffset, int maxOffset) {
        int prevDistance = getTopAndBottomOffset();
        if (minOffset != 0 && prevDistance >= minOffset && prevDistance <= maxOffset) {
            if (distance < minOffset) distance = minOffset;
            else if (distance > maxOffset) distance = maxOffset;

            if (prevDistance != distance) {
                setTopAndBottomOffset(distance);
                return prevDistance - distance;
            }
        }
        return 0;
    }

    public int getCurrentOffset() {
        return getTopAndBottomOffset();
    }

    /**
     * By default the header can travel upward by its full height; subclasses may override this.
     */
    protected int getMinDragOffset(V view) {
        return -view.getHeight();
    }

    protected int getMaxDragOffset(V view) {
        return view.getHeight();
    }

    /**
     * Dragging is off by default, so onInterceptTouchEvent never starts a drag unless a subclass
     * returns true.
     */
    protected boolean canDragView() {
        return false;
    }

    /**
     * Hook for subclasses, called when a fling stops, either immediately or after its last frame.
     */
    protected void onFlingFinished(CoordinatorLayout parent, V layout) {
    }

    /**
     * Advances a fling one animation frame at a time, reposting itself while the scroller is still
     * moving.
     */
    final class FlingRunnable implements Runnable {
        private HeaderBehavior header = HeaderBehavior.this;
        private final CoordinatorLayout parent;
        private final V view;

        FlingRunnable(CoordinatorLayout parent, V view) {
            this.parent = parent;
            this.view = view;
        }

        @Override
        public final void run() {
            if (view != null && header.scroller != null) {
                if (header.scroller.computeScrollOffset()) {
                    // Unbounded limits are passed here, so the bounds given to fling decide where
                    // the header stops. Because minOffset is nonzero, each change is applied.
                    header.setDistance(parent, view, header.scroller.getCurrY(), Integer.MIN_VALUE, Integer.MAX_VALUE);
                    ViewCompat.postOnAnimation(view, this);
                } else {
                    header.onFlingFinished(parent, view);
                }
            }
        }
    }
}
