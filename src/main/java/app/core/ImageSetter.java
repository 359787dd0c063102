package app.core;

import android.widget.ImageView;

/**
 * Sets an image given by its resource id on an ImageView; -1 stands for no resource.
 */
public abstract class ImageSetter {
    protected final int resourceId;

    protected ImageSetter(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Returns whether an image was set.
     */
    public abstract boolean setImage(ImageView imageView);
}
