/*
 * Axis configuration adding public label count, granularity and label position fields to
 * ChartAxis; construction sets the inherited y offset to 4 dp converted to pixels.
 */
package app.core;

public final class AxisSettings extends ChartAxis {
    public int              labelCount  = 1;
    public int              granularity = 1;
    public LabelPosition    position    = LabelPosition.TOP;

    public AxisSettings() {
        yOffset = MathUtil.convertDpToPixel(4f);
    }

    public enum LabelPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }
}
