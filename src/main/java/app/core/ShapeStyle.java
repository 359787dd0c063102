/*
 * Base drawing style with defaults: thickness 5, radius 5, elevation 10 dp in pixels, opaque black
 * shadow and visible.
 */
package app.core;

public abstract class ShapeStyle {
        protected float thickness = 5f;

    public final float getThickness() {
        return thickness;
    }

    protected float elevation = MathUtil.convertDpToPixel(10);

    public final float getElevation() {
        return elevation;
    }
    public int shadowColor = 0xff000000;
    protected float radius = 5.0f;

    public final float getRadius() {
        return radius;
    }

    public boolean visible = true;

}
