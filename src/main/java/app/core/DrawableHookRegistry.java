/*
 * Holds one process-wide registry whose hooks field, when set, receives each drawable that
 * DrawableResources loads.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The hook that DrawableResources tells about each drawable it loads.
 */
final class DrawableHookRegistry {
    private static DrawableHookRegistry instance;

    public Hooks hooks;

    public interface Hooks {
        void onDrawableLoaded(Context context, int id, Drawable drawable);
    }

    /**
     * Created on first call; being synchronized, concurrent first calls still share one instance,
     * and hooks stays null until a caller sets it.
     */
    static synchronized DrawableHookRegistry getInstance() {
        if (instance == null) {
            instance = new DrawableHookRegistry();
        }
        return instance;
    }
}
