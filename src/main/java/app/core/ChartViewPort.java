package app.core;

import android.graphics.RectF;

/**
 * The chart's drawing area: the content rectangle and the current and minimum zoom.
 */
public class ChartViewPort {
    public final RectF contentRect = new RectF();
    public float scale = 1f;
    public float minScale = 1f;
}
