/*
 * Produces a bitmap of exactly the requested size for Glide by scaling the source uniformly until
 * it covers the target and cropping the overflow. When the sizes differ, it draws into a pooled
 * bitmap if one is available; a pooled bitmap that goes unused is returned to the pool or
 * recycled.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public final class CenterCrop extends BitmapTransformation {
  // Scales the source to fill the target size and crops the overflow evenly on both sides.
  @Override
  protected final Bitmap transform(BitmapPool pool, Bitmap source, int width, int height) {
    // Asks the pool for a target-sized bitmap up front. A null config falls back to ARGB_8888, and
    // a null return means a new bitmap is allocated further down.
    Bitmap reused = pool.get(width, height, (source.getConfig() != null) ? source.getConfig() : Bitmap.Config.ARGB_8888);
    if (source.getWidth() != width || source.getHeight() != height) {
      float scale, dx;
      float dy = 0.0F;
      Matrix matrix = new Matrix();
      // Compares aspect ratios by cross-multiplying. For a 200x100 source and a 100x100 target,
      // 20000 > 10000, so scale = 1.0 and dx = (100 - 200) * 0.5 = -50, which moves 50 pixels past
      // each side.
      if (source.getWidth() * height > source.getHeight() * width) {
        scale = (float)height / source.getHeight();
        dx = (width - source.getWidth() * scale) * 0.5F;
      } else {
        scale = (float)width / source.getWidth();
        dy = (height - source.getHeight() * scale) * 0.5F;
        dx = 0.0F;
      } 
      matrix.setScale(scale, scale);
      matrix.postTranslate((int)(dx + 0.5F), (int)(dy + 0.5F));
      Bitmap result;
      if (reused == null) {
        result = Bitmap.createBitmap(width, height, (source.getConfig() != null) ? source.getConfig() : Bitmap.Config.ARGB_8888);
      } else {
        result = reused;
      } 
      // The source's alpha flag is copied onto the result only on API level 12 and later.
      if (Build.VERSION.SDK_INT >= 12 && result != null)
        result.setHasAlpha(source.hasAlpha()); 
      Canvas canvas = new Canvas(result);
      Paint paint = new Paint(6);
      canvas.drawBitmap(source, matrix, paint);
      source = result;
    } 
    // Runs only when the size already matched and the pool supplied a bitmap that was never drawn
    // into.
    if (reused != null && reused != source && !pool.put(reused))
      reused.recycle(); 
    return source;
  }
  
  @Override
  public final String getId() {
    // Fixed id string that identifies this transformation to Glide.
    return "CenterCrop.com.bumptech.glide.load.resource.bitmap";
  }
  
  public CenterCrop(BitmapPool pool) {
    super(pool);
  }
}
