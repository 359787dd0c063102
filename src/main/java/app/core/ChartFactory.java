package app.core;

/**
 * Makes the highlight of a touched value of its chart.
 */
public abstract class ChartFactory<T extends Chart> {
    protected final T chart;

    public ChartFactory(T chart) {
        this.chart = chart;
    }

    protected abstract ClusterItem createMarker(int index, float x, float y);
}
