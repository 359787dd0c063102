package app.core;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * A color given as a color int (0 = none) or a color resource (-1 = none).
 */
public class ColorHolder {
    public int colorInt = 0;
    public int colorRes = -1;

    /**
     * This color; when unset, the theme attribute, then the fallback color resource.
     */
    public int resolveColor(Context context, int attr, int fallbackRes) {
        if (colorInt != 0) {
            return colorInt;
        }
        if (colorRes != -1) {
            return ContextCompat.getColor(context, colorRes);
        }
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.data != 0) {
            return value.data;
        }
        return ResourcesCompat.getColor(context.getResources(), fallbackRes, context.getTheme());
    }
}
