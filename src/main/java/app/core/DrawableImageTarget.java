/*
 * Shows a Glide drawable in an ImageView, wrapping a nearly square static image in a
 * SquaringDrawable sized to the view's width, and starts the drawable with a fixed loop count. The
 * ready drawable is kept so that onStart and onStop can restart or halt it.
 */
package app.core;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

import android.widget.ImageView;

public final class DrawableImageTarget extends ImageViewTarget {
    private GlideDrawable drawable;
    /**
     * Never changed after construction, so every ready drawable gets -1 as its loop count.
     */
    private int loopCount = -1;

    public DrawableImageTarget(ImageView imageView) {
        this(imageView, (byte) 0);
    }

    private DrawableImageTarget(ImageView imageView, byte unused) {
        super(imageView);
    }

    @Override
    protected final void setResource(Object obj) {
        GlideDrawable drawable = (GlideDrawable) obj;
        ((ImageView) view).setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Object obj, GlideAnimation transition) {
        GlideDrawable drawable = (GlideDrawable) obj;
        GlideDrawable drawableToUse = drawable;
        if (!drawableToUse.isAnimated()) {
            // Example: a 100x102 view gives 0.980 and a 200x200 image gives 1.0, both within 0.05
            // of 1, so the image is squared to width 100. A zero view height makes the ratio
            // infinite or NaN, which fails the test, so no squaring happens.
            float aspectRatio = ((float) ((ImageView) view).getWidth()) / ((float) ((ImageView) view).getHeight());
            float drawableAspectRatio = ((float) drawableToUse.getIntrinsicWidth()) / ((float) drawableToUse.getIntrinsicHeight());
            if (Math.abs(aspectRatio - 1.0f) <= 0.05f && Math.abs(drawableAspectRatio - 1.0f) <= 0.05f) {
                drawableToUse = new SquaringDrawable(drawableToUse, ((ImageView) view).getWidth());
            }
        }
        super.onResourceReady(drawableToUse, transition);
        this.drawable = drawableToUse;
        drawableToUse.setLoopCount(this.loopCount);
        drawableToUse.start();
    }

    @Override
    public final void onStart() {
        // The field is null until the first resource is ready, so start and stop calls before then
        // do nothing.
        GlideDrawable animatedDrawable = this.drawable;
        if (animatedDrawable != null) {
            animatedDrawable.start();
        }
    }

    @Override
    public final void onStop() {
        GlideDrawable animatedDrawable = this.drawable;
        if (animatedDrawable != null) {
            animatedDrawable.stop();
        }
    }
}
