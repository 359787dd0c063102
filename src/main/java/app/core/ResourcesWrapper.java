/*
 * Passes the wrapped Resources' assets, metrics and configuration to the superclass and sends
 * getDrawable(int) back to the wrapped object. Every other lookup runs on the superclass.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Resources that answer from the wrapped Resources.
 */
class ResourcesWrapper extends Resources {
    private final Resources wrapped;

    ResourcesWrapper(Resources wrapped) {
        super(wrapped.getAssets(), wrapped.getDisplayMetrics(), wrapped.getConfiguration());
        this.wrapped = wrapped;
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        return wrapped.getDrawable(id);
    }
}
