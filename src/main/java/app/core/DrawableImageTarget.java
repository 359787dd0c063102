package app.core;

import android.widget.ImageView;

public final class DrawableImageTarget extends ViewTarget {
    private AnimatedDrawable drawable;
    /**
     * Never changed in this class, so every drawable receives the same loop count.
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
        AnimatedDrawable drawable = (AnimatedDrawable) obj;
        ((ImageView) view).setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        AnimatedDrawable drawable = (AnimatedDrawable) obj;
        AnimatedDrawable drawableToUse = drawable;
        if (!drawableToUse.isWrapped()) {
            float aspectRatio = ((float) ((ImageView) view).getWidth()) / ((float) ((ImageView) view).getHeight());
            float drawableAspectRatio = ((float) drawableToUse.getIntrinsicWidth()) / ((float) drawableToUse.getIntrinsicHeight());
            // Both the view and the drawable must be within 5% of square (ratio 0.95–1.05). For
            // example, a 100x104 view gives 0.96 and passes. A zero height gives Infinity or NaN,
            // which fails the check, so no wrapping happens.
            if (Math.abs(aspectRatio - 1.0f) <= 0.05f && Math.abs(drawableAspectRatio - 1.0f) <= 0.05f) {
                // The wrapper is sized to the view width.
                drawableToUse = new SquaredDrawable(drawableToUse, ((ImageView) view).getWidth());
            }
        }
        super.onResourceReady(drawableToUse, transition);
        // Kept so onStart and onStop can restart and stop the animation. It stays null until the
        // first resource arrives, which is why those methods check for null.
        this.drawable = drawableToUse;
        drawableToUse.setLoopCount(this.loopCount);
        drawableToUse.start();
    }

    @Override
    public final void onStart() {
        AnimatedDrawable animatedDrawable = this.drawable;
        if (animatedDrawable != null) {
            animatedDrawable.start();
        }
    }

    @Override
    public final void onStop() {
        AnimatedDrawable animatedDrawable = this.drawable;
        if (animatedDrawable != null) {
            animatedDrawable.stop();
        }
    }
}
