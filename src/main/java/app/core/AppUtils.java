package app.core;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Static helpers shared by the screens.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Hides the soft keyboard from the given view, or from the activity's focused view when the
     * view is null.
     */
    public static void hideKeyboard(View view, Activity activity) {
        View target = view != null ? view : activity.getCurrentFocus();
        if (target == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * Shakes the view sideways once, after the given delay in milliseconds.
     */
    public static void shake(View view, int delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0f, 12f, -12f, 8f, -8f, 0f);
        animator.setDuration(400);
        animator.setStartDelay(delay);
        animator.start();
    }
}
