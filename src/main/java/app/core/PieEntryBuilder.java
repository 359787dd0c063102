/*
 * Maps a cluster item to its chart entry.
 */
package app.core;

public final class PieEntryBuilder extends EntryLookup<BarDataSetSettings> {
    @Override
    public final ChartEntry buildEntry(ClusterItem clusterItem) {
        // xValue is truncated to an int, so 2.9 reads index 2.
        return ((BarDataSetSettings) getDataSetByIndex(clusterItem.dataSetIndex)).getTaggedValue((int) clusterItem.xValue);
    }
}
