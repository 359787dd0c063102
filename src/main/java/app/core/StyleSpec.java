/*
 * Style getters for a ParcelableFloat data set: text size, spacing, padding, line limit, icons,
 * stroke and corner radius.
 */
package app.core;

public interface StyleSpec extends IDataSet<ParcelableFloat> {
    float getTextSize();

    float getLetterSpacing();

    int getMaxLines();


    boolean isEnabled();



    float getPaddingStart();

    float getPaddingEnd();


    PieDataSet.ValuePosition getStartIcon();

    PieDataSet.ValuePosition getEndIcon();

    float getStrokeWidth();

    float getCornerRadius();

}
