package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows a loaded {@link Drawable} in the wrapped {@link ImageView}.
 */
public final class DrawableTarget extends BaseViewTarget {

    /**
     * The resource must be a Drawable; any other type throws ClassCastException.
     */
    @Override
    protected final void applyValue(Object resource) {
        Drawable it = (Drawable) resource;
        ((ImageView) target).setImageDrawable(it);
    }

    public DrawableTarget(ImageView view) {
        super(view);
    }
}
