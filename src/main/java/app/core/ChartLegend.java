package app.core;

/**
 * The chart legend's settings.
 */
public final class ChartLegend {
    private ChartLegend() {}

    public enum LegendForm {
        DEFAULT
    }
}
