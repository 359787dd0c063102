/*
 * Reads theme values once from the given context: a boolean and two integers from Material
 * attributes, plus the display density.
 */
package app.core;

import android.content.Context;
import com.google.android.material.resources.MaterialAttributes;

public final class ThemeMetrics {
    public final boolean elevated;
    public final int cornerRadius;
    public final int padding;
    public final float density;

    public ThemeMetrics(Context context) {
        // Attributes missing from the theme fall back to false or 0.
        elevated = MaterialAttributes.resolveBoolean(context, 2130968827, false);
        cornerRadius = MaterialAttributes.resolveInteger(context, 2130968826, 0);
        padding = MaterialAttributes.resolveInteger(context, 2130968758, 0);
        density = context.getResources().getDisplayMetrics().density;
    }
}
