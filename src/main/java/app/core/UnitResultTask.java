/*
 * Wraps a GlideBitmapDrawable as a Glide resource, reporting the bitmap's byte size for cache
 * accounting and handing the bitmap back to the BitmapPool on recycle so it can be reused.
 */
package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.util.Util;

public final class UnitResultTask extends DrawableResource<GlideBitmapDrawable>
{
    private final BitmapPool callback;
    
    public UnitResultTask(final GlideBitmapDrawable glideBitmapDrawable, final BitmapPool callback) {
        super(glideBitmapDrawable);
        this.callback = callback;
    }
    
    @Override
    public final int getSize() {
        // The size is computed from the bitmap's byte size.
        return Util.getBitmapByteSize(this.drawable.getBitmap());
    }
    
    @Override
    public final void recycle() {
        // The bitmap goes back to the pool rather than being freed.
        this.callback.put(this.drawable.getBitmap());
    }
}
