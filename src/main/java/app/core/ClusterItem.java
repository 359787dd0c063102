package app.core;

/**
 * A highlighted value: its x and y values, where it is drawn (x, y in pixels), its data set and
 * the axis that data set is drawn against.
 */
public final class ClusterItem {
    public final float xValue;
    public final float yValue;
    public final float x;
    public final float y;
    public final int dataSetIndex;
    public final VerticalAxis.AxisDependency axis;

    public ClusterItem(float xValue, float yValue, float x, float y, int dataSetIndex, VerticalAxis.AxisDependency axis) {
        this.xValue = xValue;
        this.yValue = yValue;
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
        this.axis = axis;
    }
}
