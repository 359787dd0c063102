package app.core;

/**
 * Base of the chart's axes: the offset of their labels in pixels.
 */
public class ChartAxis {
    public float yOffset = MathUtil.convertDpToPixel(5f);
}
