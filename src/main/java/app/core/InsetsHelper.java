/*
 * Helpers for views: padding that follows window insets, the summed vertical translation of a
 * view's ancestors, a mapping from integer codes to PorterDuff modes, and tasks that show the soft
 * keyboard or forward an intent. For insets, applyInsetsListener captures the view's padding once
 * and registers a window-insets listener. On every pass, that listener hands an InsetsListener a
 * fresh copy of the captured padding. InsetsPaddingListener adds the selected system insets to
 * that copy, applies it to the view, then passes the same copy to an optional delegate, so
 * listeners can be chained.
 */
package app.core;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsHelper implements Runnable {
    /**
     * Mutable, so listeners add to it in place; the copy constructor is what keeps those additions
     * from building up in the captured original.
     */
    public static final class Padding {
        public int left, top, right, bottom;
        public Padding(int left, int top, int right, int bottom) {
            this.left = left; this.top = top; this.right = right; this.bottom = bottom;
        }
        public Padding(Padding to_copy) {
            this.left = to_copy.left; this.top = to_copy.top; this.right = to_copy.right; this.bottom = to_copy.bottom;
        }
    }

    public interface InsetsListener {
        public abstract WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, Padding padding);
    }

    /**
     * The three flags choose which system window insets are added: bottom, the physical left one
     * (applyStart) and the physical right one (applyEnd); top is never touched.
     */
    public static final class InsetsPaddingListener implements InsetsListener {
        private boolean applyStart, applyEnd, applyBottom;
        private InsetsListener delegate;

        public InsetsPaddingListener(boolean applyBottom, boolean applyStart, boolean applyEnd, InsetsListener delegate) {
            this.applyBottom = applyBottom; this.applyStart = applyStart; this.applyEnd = applyEnd; this.delegate = delegate;
        }

        @Override
        public final WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, Padding padding) {
            if (this.applyBottom) {
                padding.bottom += insets.getSystemWindowInsetBottom();
            }
            // The Padding fields hold start and end values, read with getPaddingStart/End and
            // written with setPaddingRelative, so in RTL a physical side maps to the opposite
            // field. Example: left inset 24, padding 8 each side, applyStart set: LTR gives left
            // field 32, while RTL gives right (end) field 32, which is still the physical left.
            boolean rtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
            if (this.applyStart) {
                if (rtl) {
                    padding.right += insets.getSystemWindowInsetLeft();
                } else {
                    padding.left += insets.getSystemWindowInsetLeft();
                }
            }
            if (this.applyEnd) {
                if (rtl) {
                    padding.left += insets.getSystemWindowInsetRight();
                } else {
                    padding.right += insets.getSystemWindowInsetRight();
                }
            }
            // Applied before the delegate runs, so a chained listener receives padding that
            // already includes the insets added here.
            ViewCompat.setPaddingRelative(view, padding.left, padding.top, padding.right, padding.bottom);
            if (this.delegate != null) {
                return this.delegate.onApplyInsets(view, insets, padding);
            }
            // Without a delegate the insets come back unchanged; this listener never consumes
            // them.
            return insets;
        }
    }

    public static final void applyInsetsListener(final View view, final InsetsListener listener) {
        final Padding padding = new Padding(ViewCompat.getPaddingStart(view), view.getPaddingTop(),
                ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                // Each pass starts again from the view's original padding
                return listener.onApplyInsets(view, insets, new Padding(padding));
            }
        });
        // An unattached view defers its request until the first attach; the attach listener
        // removes itself there, so later re-attaches request nothing.
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					v.removeOnAttachStateChangeListener(this);
					ViewCompat.requestApplyInsets(v);
				}
				@Override
				public void onViewDetachedFromWindow(View v) {
				}
            });
        }
    }

    /**
     * Walks parents until one is not a View, such as the view root, adding each translationY; the
     * view's own translation is left out. Example: parents translated by 10 and -4 give 6.
     */
    public static final float getAncestorOffset(final View view) {
        ViewParent parent = view.getParent();
        float offset = 0.0f;
        while (parent instanceof View) {
            View parentView = (View) parent;
            offset += ViewCompat.getTranslationY(parentView);
            parent = parentView.getParent();
        }
        return offset;
    }

    /**
     * Only the six listed codes map to a mode; any other value, including negatives, returns
     * defaultMode unchanged.
     */
    public static final PorterDuff.Mode toPorterDuffMode(int blendModeCompat, PorterDuff.Mode defaultMode) {
        switch (blendModeCompat) {
            case 16:
                return PorterDuff.Mode.ADD;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            default:
                return defaultMode;
        }
    }

    /**
     * When run, asks the input method service of the view's context to show the soft keyboard for
     * that view.
     */
    public static final class ShowKeyboardTask implements Runnable {
        private View view;

        public ShowKeyboardTask(View view) {
            this.view = view;
        }

        @Override
        public final void run() {
            InputMethodManager manager = (InputMethodManager) this.view.getContext().getSystemService("input_method");
            manager.showSoftInput(this.view, 1);
        }
    }

    private final ThemeHost dispatcher;
    private final Intent intent;

    /**
     * Each run hands the same stored intent to the dispatcher's intent handler.
     */
    @Override
    public final void run() {
        this.dispatcher.intentHandler.handleIntent(this.intent);
    }

    public InsetsHelper(ThemeHost dispatcher, Intent intent) {
        this.dispatcher = dispatcher;
        this.intent = intent;
    }
}
