/*
 * Blends two packed ARGB Integer colours for animation. Alpha is interpolated directly, while red,
 * green and blue are scaled to 0..1, raised to 2.2, interpolated, then raised to 1/2.2 and rounded
 * back to 0..255. evaluate keeps no state, so one shared instance serves all callers.
 */
package app.core;

import android.animation.TypeEvaluator;

public final class ArgbEvaluator implements TypeEvaluator {
    private static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    public static ArgbEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        // The unsigned shift keeps alpha in 0..255 even when the top bit is set, as in 0xFF000000.
        float xf = ((float) (intValue >>> 24)) / 255.0f;
        int intValue2 = ((Integer) obj2).intValue();
        float pow = (float) Math.pow(((float) ((intValue >> 16) & 255)) / 255.0f, 2.2d);
        float pow2 = (float) Math.pow(((float) ((intValue >> 8) & 255)) / 255.0f, 2.2d);
        float pow3 = (float) Math.pow(((float) (intValue & 255)) / 255.0f, 2.2d);
        float pow4 = (float) Math.pow(((float) ((intValue2 >> 16) & 255)) / 255.0f, 2.2d);
        float pow5 = (float) Math.pow(((float) ((intValue2 >> 8) & 255)) / 255.0f, 2.2d);
        float pow6 = (float) Math.pow(((float) (intValue2 & 255)) / 255.0f, 2.2d);
        // Example at f=0.5 from red 255 to red 0: the powered ends are 1.0 and 0.0, so the
        // midpoint is 0.5. Then 0.5^0.4545 ≈ 0.730, and times 255 this rounds to 186 rather than
        // the 128 a plain average gives.
        float d = pow + ((pow4 - pow) * f);
        float d2 = pow2 + (f * (pow5 - pow2));
        float d3 = pow3 + (f * (pow6 - pow3));
        return Integer.valueOf(((Math.round((xf + ((((float) (intValue2 >>> 24)) / 255.0f) - xf) * f) * 255.0f) << 24) | (Math.round(((float) Math.pow(d, 0.45454545454545453d)) * 255.0f) << 16) | (Math.round(((float) Math.pow(d2, 0.45454545454545453d)) * 255.0f) << 8) | Math.round(((float) Math.pow(d3, 0.45454545454545453d)) * 255.0f)));
    }
}
