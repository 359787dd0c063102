/*
 * Backs a chart data set with a list of entries. Each entry's scale is folded into yMin and yMax
 * as the constructor walks the list through setEntry. Lookups by index or x read that list
 * directly. Subclasses can override setEntry to see each entry, but updateRange stays final.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A data set over a list of entries; it keeps the range of their values.
 */
public abstract class EntryDataSet<T extends ChartEntry> extends BaseDataSet<T> {
    public enum ClosestMode {
        CLOSEST
    }

    protected List<T> entries;

    /**
     * Starts at the extremes, so the first entry's scale sets both bounds; an empty list leaves
     * yMin above yMax.
     */
    protected float yMin = Float.MAX_VALUE;

    protected float yMax = -Float.MAX_VALUE;

    public EntryDataSet(List<T> entries, String label) {
        super(label);
        // A null list becomes an empty one, so the lookups below never see null.
        this.entries = entries == null ? new ArrayList<T>() : entries;
        for (T entry : this.entries) {
            setEntry(entry);
        }
    }

    /**
     * Takes one entry into the range.
     */
    protected void setEntry(ChartEntry entry) {
        updateRange(entry);
    }

    protected final void updateRange(ChartEntry entry) {
        if (entry.scale < yMin) {
            yMin = entry.scale;
        }
        if (entry.scale > yMax) {
            yMax = entry.scale;
        }
    }

    public final float getYMin() {
        return yMin;
    }

    public final float getYMax() {
        return yMax;
    }

    public final int indexOf(ChartEntry entry) {
        return entries.indexOf(entry);
    }

    public final int getEntryCount() {
        return entries.size();
    }

    @Override
    public final T getTaggedValue(int index) {
        return entries.get(index);
    }

    @Override
    public final List<T> getEntriesForXValue(float xValue) {
        List<T> found = new ArrayList<>();
        for (T entry : entries) {
            if (entry.getX() == xValue) {
                found.add(entry);
            }
        }
        return found;
    }

    /**
     * The entry whose x is nearest to xValue; among those, the one whose value is nearest to
     * closestToY unless that is NaN.
     */
    @Override
    public final T getEntryForXValue(float xValue, float closestToY, ClosestMode mode) {
        T closest = null;
        for (T entry : entries) {
            if (closest == null) {
                closest = entry;
                continue;
            }
            float distance = Math.abs(entry.getX() - xValue);
            float best = Math.abs(closest.getX() - xValue);
            // Example: x values 1, 3, 5 and xValue 4 give distances 3, 1, 1; 3 replaces 1, and 5
            // replaces 3 only when its scale is nearer closestToY. With NaN the earlier entry
            // keeps the tie. An empty list returns null.
            if (distance < best || (distance == best && !Float.isNaN(closestToY)
                    && Math.abs(entry.scale - closestToY) < Math.abs(closest.scale - closestToY))) {
                closest = entry;
            }
        }
        return closest;
    }
}
