package app.core;

import java.util.List;

/**
 * A data set of a chart: its entries and how they are drawn.
 */
public interface IDataSet<T extends ChartEntry> {
    List<Integer> getColors();

    int getColor(int index);

    String getLabel();

    boolean isDrawValues();

    void setValueFormatter(ValueFormatter formatter);

    ValueFormatter getValueFormatter();

    boolean isValueFormatterNull();

    int getValueTextColor(int index);

    float getValueTextSize();

    ChartLegend.LegendForm getForm();

    float getFormSize();

    float getFormLineWidth();

    boolean isVisible();

    boolean isHighlightEnabled();

    DashPathEffect2 getDashPathEffect();

    boolean isDrawIcons();

    VerticalAxis.AxisDependency getAxisDependency();

    List<T> getEntriesForXValue(float xValue);

    T getEntryForXValue(float xValue, float closestToY, EntryDataSet.ClosestMode mode);

    /**
     * The entry at the index.
     */
    T getTaggedValue(int index);
}
