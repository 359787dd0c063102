/*
 * Bundles an optional ValueAnimator update listener with X and Y scale factors; both constructors
 * set the scales to 1.0, leaving sizes unchanged unless a caller changes them.
 */
package app.core;

import android.animation.ValueAnimator;

public final class AnimationOptions {

    public ValueAnimator.AnimatorUpdateListener updateListener;
    public float scaleX;
    public float scaleY;

    public AnimationOptions() {
        this.updateListener = null;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
    }

    public AnimationOptions(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
    }
}
