package app.core;

/**
 * Resource whose size is the byte size of the drawable's bitmap.
 */
public final class UnitResultTask extends DrawableResource<GlideBitmapDrawable>
{
    private final BitmapPool callback;
    
    public UnitResultTask(final GlideBitmapDrawable glideBitmapDrawable, final BitmapPool callback) {
        super(glideBitmapDrawable);
        this.callback = callback;
    }
    
    @Override
    public final int getSize() {
        return Util.getBitmapByteSize(this.drawable.state.bitmap);
    }
    
    @Override
    public final void recycle() {
        // Recycling hands the bitmap back to the pool rather than dropping it.
        this.callback.put(this.drawable.state.bitmap);
    }
}
