package app.core;

/**
 * Marks the data sets drawn as lines.
 */
public interface ChartDataSet<T extends ChartEntry> {
}
