/*
 * Maps animation progress through a curve of sample values, clamping input outside 0 to 1.
 */
package app.core;

import android.view.animation.Interpolator;

// Interpolates linearly between evenly spaced sample values.
public abstract class PiecewiseLinearInterpolator implements Interpolator
{
    private float[] values;
    private float step;

    public PiecewiseLinearInterpolator() {
    }

    public PiecewiseLinearInterpolator(final float[] values) {
        this.values = values;
        this.step = 1.0f / (this.values.length - 1);
    }

    public float getInterpolation(final float n) {
        if (n >= 1.0f) {
            return 1.0f;
        }
        if (n <= 0.0f) {
            return 0.0f;
        }
        // With 5 samples, step is 0.25; for n 0.6 the segment is 2 and n2 = (0.6 - 0.5) / 0.25 =
        // 0.4, blending values[2] and values[3]. The min caps the index at length - 2.
        final int min = Math.min((int)((this.values.length - 1) * n), this.values.length - 2);
        final float n2 = (n - min * this.step) / this.step;
        final float[] values = this.values;
        return values[min] + n2 * (values[min + 1] - values[min]);
    }
}
