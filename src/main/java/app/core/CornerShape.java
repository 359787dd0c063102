package app.core;

import com.google.android.material.shape.ShapePath;

/**
 * Builds a shape's corner into a path from its size and an interpolation (0 to 1).
 */
public abstract class CornerShape {
    public abstract void buildPath(ShapePath pathSink, float size, float interpolation);
}
