/*
 * Read-only settings that a bar chart data set of ParcelableFloat entries exposes for drawing
 * bars, value labels and legend forms.
 */
package app.core;

public interface BarDataSetSettings
extends IDataSet<ParcelableFloat> {
    float getBarBorderWidth();

    float getValueTextSize();

    float getFormSize();

    int getBarSpace();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    int getFormColor();
}
