/*
 * Shows the resource id held by ImageSetter in an ImageView; an id of -1 clears the image and
 * setImage returns false.
 */
package app.core;

import android.widget.ImageView;

public final class ResourceImageSetter extends ImageSetter {
    @Override
    public boolean setImage(ImageView imageView) {
        if (this.resourceId != -1) {
            imageView.setImageResource(this.resourceId);
            return true;
        }
        imageView.setImageBitmap(null);
        return false;
    }

    public ResourceImageSetter(int resourceId) {
        super(resourceId);
    }
}
