/*
 * Pie chart data set that stores slice and value-line styling. It exposes each setting through
 * StyleSpec getters whose names differ from the fields they return.
 */
package app.core;

import java.util.List;

public final class PieDataSet extends EntryDataSet<ParcelableFloat> implements StyleSpec {
    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    /**
     * Returned by getLetterSpacing.
     */
    private float selectionShift = 18.0f;
    private boolean valueLineVariable = true;
    /**
     * Returned by getCornerRadius.
     */
    private float valueLineOffsetPercent = 75.0f;
    /**
     * Returned by getTextSize.
     */
    private float valueLineWidth = 1.0f;
    /**
     * ARGB 0xFF000000, opaque black; returned by getMaxLines.
     */
    public int valueTextColor = -16777216;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    /**
     * Returned by getStrokeWidth; the default of 0 means no gap.
     */
    public float sliceSpace = 0.0f;
    /**
     * Returned by getPaddingStart; the second part length is returned by getPaddingEnd.
     */
    public float valueLinePart1Length = 0.3f;
    public float valueLinePart2Length = 0.4f;
    public ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List list, String str) {
        super(list, str);
    }

    /**
     * Null entries are skipped; any other entry is passed to updateRange.
     */
    @Override
    protected final void setEntry(ChartEntry entry) {
        ParcelableFloat sliceEntry = (ParcelableFloat) entry;
        if (sliceEntry != null) {
            updateRange(sliceEntry);
        }
    }

    @Override
    public final float getStrokeWidth() {
        return sliceSpace;
    }

    @Override
    public final float getLetterSpacing() {
        return selectionShift;
    }

    @Override
    public final ValuePosition getStartIcon() {
        return xValuePosition;
    }

    @Override
    public final ValuePosition getEndIcon() {
        return yValuePosition;
    }

    @Override
    public final int getMaxLines() {
        return valueTextColor;
    }

    @Override
    public final float getTextSize() {
        return valueLineWidth;
    }

    @Override
    public final float getCornerRadius() {
        return valueLineOffsetPercent;
    }

    @Override
    public final float getPaddingStart() {
        return valueLinePart1Length;
    }

    @Override
    public final float getPaddingEnd() {
        return valueLinePart2Length;
    }

    @Override
    public final boolean isEnabled() {
        return valueLineVariable;
    }
}
