/*
 * Draws a corner as one straight diagonal edge from (0, centerX * i) to (centerX * i, 0).
 */
package app.core;

import com.google.android.material.shape.ShapePath;

public final class ArcRotationTransformation extends CornerShape {
    @Override
    public final void buildPath(ShapePath pathSink, float centerX, float i) {
        pathSink.reset(0, centerX * i, 180.0f, 90.0f);
        // sin(90°) is 1 and sin(0°) is 0, so with centerX 10 and i 0.5 the end point is (5, 0).
        pathSink.lineTo((float) (Math.sin(Math.toRadians(90.0d)) * ((double) i) * ((double) centerX)), (float) (Math.sin(Math.toRadians(0.0d)) * ((double) i) * ((double) centerX)));
    }

    float lastRotation;

  { lastRotation = -1f; }
}
