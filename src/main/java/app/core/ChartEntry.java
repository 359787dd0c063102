package app.core;

/**
 * A chart value: scale is its y value, x its position on the x axis.
 */
public class ChartEntry extends TaggedValue {
    private float x = 0f;

    public ChartEntry() {
    }

    public ChartEntry(float x, float y) {
        super(y, null);
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
