/*
 * Forwards a pull to an EdgeEffect, passing the touch displacement only on API 21 and later, where
 * that overload exists.
 */
package app.core;

import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat {
    public static void onPull(EdgeEffect effect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 21) {
            effect.onPull(deltaDistance, displacement);
        } else {
            effect.onPull(deltaDistance);
        }
    }
}
