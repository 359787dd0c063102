/*
 * Chart data set of ChartEntry values that also reports a limit and a value count.
 */
package app.core;

public interface ValueSource extends DashedLineDataSet<ChartEntry>{
    public int getLimit() ;

    int getValueCount();
}
