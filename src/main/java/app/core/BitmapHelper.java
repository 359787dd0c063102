/*
 * Searches a progress bar's progress drawable depth first for the first BitmapDrawable and keeps
 * its bitmap. init does the search once, and getBitmap returns that result, which is null before
 * init or when no bitmap is found.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Finds the bitmap tile that a progress bar's drawable repeats (a rating bar's star).
 */
final class BitmapHelper {
    private final ProgressBar view;
    private Bitmap sampleTile;

    BitmapHelper(ProgressBar view) {
        this.view = view;
    }

    void init(AttributeSet attrs, int defStyle) {
        // Reads the drawable as it is at this moment; a drawable set later is not seen until init
        // runs again.
        sampleTile = findTile(view.getProgressDrawable());
    }

    Bitmap getBitmap() {
        return sampleTile;
    }

    private static Bitmap findTile(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            // Layers are tried in index order, and the first one that holds a bitmap wins.
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                Bitmap tile = findTile(layers.getDrawable(i));
                if (tile != null) {
                    return tile;
                }
            }
        }
        // DrawableWrapper exists from API 23, so the version test comes first and older devices
        // never evaluate the instanceof.
        if (Build.VERSION.SDK_INT >= 23 && drawable instanceof DrawableWrapper) {
            return findTile(((DrawableWrapper) drawable).getDrawable());
        }
        return null;
    }
}
