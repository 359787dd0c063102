package app.core;

import android.content.Context;

public final class ThemeMetrics {
    public final boolean elevated;
    public final int cornerRadius;
    public final int padding;
    public final float density;

    /**
     * Values are read once here, so a theme or display change needs a new instance.
     */
    public ThemeMetrics(Context context) {
        elevated = ThemeUtils.resolveBoolean(context, 2130968827, false);
        cornerRadius = ApiClientFactory.resolveInt(context, 2130968826);
        padding = ApiClientFactory.resolveInt(context, 2130968758);
        density = context.getResources().getDisplayMetrics().density;
    }
}
