package app.core;

/**
 * Chart data that finds the entry of a highlight.
 */
public abstract class EntryLookup<T extends IDataSet> extends ChartData<T> {
    public abstract ChartEntry buildEntry(ClusterItem clusterItem);
}
