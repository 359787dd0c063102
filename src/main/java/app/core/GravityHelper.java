package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;

public final class GravityHelper {
    /**
     * Call {@link android.view.Gravity#apply(int, int, int, android.graphics.Rect,
     * android.graphics.Rect, int)}
     * in a backwards compatible fashion.
     */
    public static void applyGravity(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
        } else {
            Gravity.apply(gravity, w, h, container, outRect);
        }
    }

    /**
     * Call {@link android.view.Gravity#getAbsoluteGravity(int, int)} in a backwards compatible fashion.
     */
    public static int resolveAbsoluteGravity(int gravity, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Gravity.getAbsoluteGravity(gravity, layoutDirection);
        }
        // Without a layout direction, the gravity is returned with this single bit cleared.
        return gravity & ~0x00800000;
    }
}
