package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sets of a chart.
 */
public class ChartData<T extends IDataSet> {
    protected final List<T> dataSets = new ArrayList<>();

    public void addDataSet(T dataSet) {
        dataSets.add(dataSet);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /**
     * The data set of a single-set chart (a pie).
     */
    public T getStyle() {
        return dataSets.get(0);
    }
}
