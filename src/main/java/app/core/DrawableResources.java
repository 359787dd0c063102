/*
 * Wraps a Resources object so that each drawable it loads is also passed, with its Context, to the
 * hooks held by the DrawableHookRegistry singleton.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

final class DrawableResources extends ResourcesWrapper {
    /**
     * Held weakly so the wrapper does not keep its Context alive; once the Context is collected,
     * loads still return drawables but skip the hooks.
     */
    private final WeakReference<Context> contextRef;

    @Override
    public final Drawable getDrawable(int id) {
        Drawable drawable = super.getDrawable(id);
        Context context = (Context) this.contextRef.get();
        if (drawable != null && context != null) {
            DrawableHookRegistry registry = DrawableHookRegistry.getInstance();
            if (registry.hooks != null) {
                registry.hooks.onDrawableLoaded(context, id, drawable);
            }

            return drawable;
        } else {
            return drawable;
        }
    }

    public DrawableResources(Context context, Resources impl) {
        super(impl);
        this.contextRef = new WeakReference<>(context);
    }
}
