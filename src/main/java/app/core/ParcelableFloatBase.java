package app.core;

/**
 * Base of the pie slice entry.
 */
public class ParcelableFloatBase extends ChartEntry {
    public float getFloatValue() {
        return getX();
    }
}
