package app.core;

/**
 * The chart's y axes.
 */
public final class VerticalAxis {
    private VerticalAxis() {}

    /**
     * The y axis a data set is drawn against.
     */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
