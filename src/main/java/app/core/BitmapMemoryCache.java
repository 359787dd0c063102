package app.core;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Sizes are in kilobytes; a bitmap under 1 KB counts as zero.
 */
public final class BitmapMemoryCache {
    // Sized to a quarter of the maximum heap, measured in kilobytes
    public final LruCache<Integer, Bitmap> cache = new LruCache<Integer, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 4)) {
        @Override
        protected int sizeOf(Integer key, Bitmap value) {
            return value.getRowBytes() * value.getHeight() / 1024;
        }
    };

}
