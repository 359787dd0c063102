package app.core;

import com.bumptech.glide.request.target.ImageViewTarget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows a loaded {@link Drawable} in the wrapped {@link ImageView}.
 */
public final class DrawableTarget extends ImageViewTarget {

    /**
     * The resource must be a Drawable; any other type throws ClassCastException.
     */
    @Override
    protected final void setResource(Object resource) {
        Drawable it = (Drawable) resource;
        ((ImageView) view).setImageDrawable(it);
    }

    public DrawableTarget(ImageView view) {
        super(view);
    }
}
