package app.core;

/**
 * A chart as its highlighters see it.
 */
public interface Chart {
    ChartData<StyleSpec> getData();

    /**
     * Touches farther than this, in pixels, from every value highlight nothing.
     */
    float getMaxDistance();
}
