/*
 * Resource wrapper for a GIF drawable; its size and its teardown both read the wrapper's shared
 * state and frame loader.
 */
package app.core;

import com.bumptech.glide.Glide;

public final class GifDrawableResource extends BaseResource<GifDrawableWrapper> {
    public GifDrawableResource(GifDrawableWrapper wrapper) {
        super(wrapper);
    }

    @Override
    public final int getSize() {
        // Sum of the frame array length and HexEncoder's encoded size for byteCount.
        return this.data.state.frames.length + HexEncoder.encodedSize(this.data.state.byteCount);
    }

    @Override
    public final void recycle() {
        this.data.stop();
        GifDrawableWrapper wrapper = this.data;
        wrapper.recycled = true;
        wrapper.state.cache.remove(wrapper.state.byteCount);
        FrameLoader loader = wrapper.frameLoader;
        loader.running = false;
        // The Glide target is released only if present and is then nulled, so a second recycle
        // skips it.
        if (loader.target != null) {
            Glide.ˎ(loader.target);
            loader.target = null;
        }
        loader.cleared = true;
        wrapper.frameLoader.running = false;
    }
}
