/*
 * Decodes an InputStream source into a Glide BitmapResource. Glide's Downsampler.AT_LEAST strategy
 * scales the image to the requested width and height, and bitmaps are drawn from and returned to
 * the given pool. getKey builds a cache key once from the downsampler id and the decode format,
 * and caches it.
 */
package app.core;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import android.graphics.Bitmap;

import java.io.InputStream;

/**
 * An {@link ResourceLoader} that decodes {@link Bitmap Bitmaps} from {@link
 * InputStream InputStreams}.
 */
public final class StreamBitmapDecoder implements ResourceLoader {

  private final Downsampler downsampler;
  private BitmapPool bitmapPool;
  private String cacheKey;
  private DecodeFormat decodeFormat;

  public StreamBitmapDecoder(BitmapPool bitmapPool, DecodeFormat decodeFormat) {
    this(Downsampler.AT_LEAST, bitmapPool, decodeFormat);
  }

  private StreamBitmapDecoder(
      Downsampler downsampler, BitmapPool bitmapPool, DecodeFormat decodeFormat) {
    this.downsampler = downsampler;
    this.bitmapPool = bitmapPool;
    this.decodeFormat = decodeFormat;
  }

  @Override
  public Resource decode(Object source, int width, int height) {
    InputStream stream = (InputStream) source;
    // The source must be an InputStream, or the cast throws ClassCastException.
    Bitmap bitmap = downsampler.decode(stream, bitmapPool, width, height, decodeFormat);
    // A failed decode that returns a null bitmap yields a null resource rather than an empty one.
    return bitmap == null ? null : new BitmapResource(bitmap, bitmapPool);
  }

  @Override
  public String getKey() {
    // The key is built on first call and reused, so it reflects the downsampler and format fixed
    // at construction.
    if (cacheKey == null) {
      cacheKey = "StreamBitmapDecoder.com.bumptech.glide.load.resource.bitmap" + downsampler.getId()
          + decodeFormat.name();
    }
    return cacheKey;
  }
}
