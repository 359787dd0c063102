package app.core;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Sets a view's visibility flags without the side effects of setVisibility, through the view's
 * private flags field.
 */
class ViewCompatImpl {
    private static final int VISIBILITY_MASK = 0x0C;

    private static Field viewFlagsField;

    private static boolean viewFlagsFieldFetched;

    public void setTransitionVisibility(View view, int visibility) {
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // the view keeps its visibility
            }
            viewFlagsFieldFetched = true;
        }
        if (viewFlagsField != null) {
            try {
                int value = viewFlagsField.getInt(view);
                viewFlagsField.setInt(view, visibility | (value & ~VISIBILITY_MASK));
            } catch (IllegalAccessException e) {
                // the view keeps its visibility
            }
        }
    }
}
