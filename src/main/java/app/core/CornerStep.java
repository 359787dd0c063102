package app.core;

import com.google.android.material.shape.ShapePath;

/**
 * Draws a shape's corner into a path, scaled by ratio (0 to 1) of the corner's size.
 */
public abstract class CornerStep {
    public abstract void drawStep(ShapePath pathSink, float ratio, float angle);
}
