/*
 * Finds the chart point nearest a touch position given in pixels. findNearest turns the touch into
 * a chart x value and gathers, from each visible data set, the entries at that x, or at the
 * nearest x if none match exactly. Each entry is mapped back to pixels and stored as a ClusterItem
 * in the shared candidates list. minDistance and findClosest only read that list, so they give
 * results only after findNearest has filled it. The side (LEFT or RIGHT axis) whose candidates are
 * vertically closest to the touch is chosen, and the nearest candidate on that side within the
 * chart's maximum distance is returned, or null.
 */
package app.core;

import app.core.EntryDataSet.ClosestMode;
import app.core.VerticalAxis.AxisDependency;

import java.util.ArrayList;
import java.util.List;

public class ClosestPointFinder<T extends Chart> implements ClusterFinder {

    /**
     * Reused on every call and cleared at its start, so it holds only the last lookup's items.
     */
    private final List<ClusterItem> candidates = new ArrayList<>();
    private final T chart;

    public ClosestPointFinder(final T chart) {
        this.chart = chart;
    }

    @Override
    public final ClusterItem findNearest(final float x,
                                         final float y) {

        final AxisDependency left = AxisDependency.LEFT;
        // Only the x value is kept. It is copied out before the point is passed to recycle.
        final MutablePoint valuePoint = ChartTransforms.PointTransformer.pixelToValue(x, y);
        final float xValue = (float) valuePoint.x;
        MutablePoint.recycle(valuePoint);
        candidates.clear();

        final ChartData data = chart.getData();
        // With no chart data no candidates are collected, and the method returns null below.
        if (data != null) {
            for (int i2 = 0, size = data.getDataSetCount(); i2 < size; ++i2) {

                final IDataSet current = data.getDataSetByIndex(i2);
                if (current.isVisible()) {

                    ClosestMode closest = ClosestMode.CLOSEST;
                    ArrayList<ClusterItem> list = new ArrayList<>();
                    List<ChartEntry> entries = current.getEntriesForXValue(xValue);
                    // With no entry exactly at xValue, the closest entry is looked up (NaN y,
                    // CLOSEST mode), and then all entries sharing its x are fetched. If that also
                    // fails, the data set adds nothing.
                    if (entries.size() == 0) {
                        final ChartEntry closestEntry = current.getEntryForXValue(xValue, Float.NaN, closest);
                        if (closestEntry != null) {
                            entries = current.getEntriesForXValue(closestEntry.getX());
                        }
                    }
                    if (entries.size() != 0) {

                        for (ChartEntry entry : entries) {
                            current.getAxisDependency();
                            final float entryX = entry.getX();
                            final float entryY = entry.scale;
                            final float[] pts = {entryX, entryY};
                            // Converts the pair in place, so pts holds pixel coordinates
                            // afterwards.
                            ChartTransforms.PointTransformer.valuesToPixel(pts);
                            final float pixelX = pts[0];
                            final float pixelY = pts[1];
                            MutablePoint pixelPoint = MutablePoint.of(pixelX, pixelY);
                            final ClusterItem item = new ClusterItem(entry.getX(), entry.scale, (float) pixelPoint.x, (float) pixelPoint.y, i2, current.getAxisDependency());
                            list.add(item);
                        }
                    }
                    candidates.addAll(list);
                }
            }
        }

        if (candidates.isEmpty()) {
            return null;
        }

        // A side with no candidates scores Float.MAX_VALUE, so the other side wins. If the minima
        // are equal, RIGHT wins because the test is strict. Example: left minimum 12 and right
        // minimum 5 picks RIGHT.
        final AxisDependency axis = minDistance(y, left) < minDistance(y, AxisDependency.RIGHT) ? left : AxisDependency.RIGHT;
        return findClosest(x, y, axis, chart.getMaxDistance());
    }

    /**
     * Smallest absolute gap between y and the y of candidates on the given axis, or
     * Float.MAX_VALUE if none.
     */
    private float minDistance(final float y, final AxisDependency axis) {

        float distance = Float.MAX_VALUE;
        for (int i = 0; i < candidates.size(); ++i) {

            final ClusterItem item = candidates.get(i);
            if (item.axis == axis) {

                final float itemDistance = Math.abs(item.y - y);
                if (itemDistance < distance) {
                    distance = itemDistance;
                }
            }
        }
        return distance;
    }

    /**
     * minDistance starts as the cutoff and shrinks as closer items turn up. Example: touch
     * (100,50) and item (103,54) give a distance of 5, which is rejected when the cutoff is 4. A
     * null axis matches every candidate.
     */
    private ClusterItem findClosest(final float x,
                                           final float y,
                                           final AxisDependency axis,
                                           float minDistance) {

        ClusterItem closest = null;
        for (int i = 0; i < candidates.size(); ++i) {

            final ClusterItem item = candidates.get(i);
            if (axis == null || item.axis == axis) {

                final float distance = (float) Math.hypot(x - item.x, y - item.y);
                if (distance < minDistance) {
                    closest = item;
                    minDistance = distance;
                }
            }
        }
        return closest;
    }
}
