package app.core;

/**
 * An axis's labels: how many to aim for, and the tick values computed for them with their
 * decimals.
 */
public class AxisBase extends ChartAxis {
    public int labelCount = 6;
    public float[] entries = new float[0];
    public int entryCount;
    public int decimals;
}
