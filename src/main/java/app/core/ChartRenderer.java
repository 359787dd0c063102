package app.core;

import android.graphics.Paint;

/**
 * Base of the chart renderers: the drawing area and, for data renderers, the animation and the
 * fill paint.
 */
public abstract class ChartRenderer {
    protected ChartView viewPort;

    protected AnimationOptions animation;

    protected Paint paint;

    protected ChartRenderer(ChartView viewPort) {
        this.viewPort = viewPort;
    }

    protected ChartRenderer(AnimationOptions animation, ChartView viewPort) {
        this(viewPort);
        this.animation = animation;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
    }
}
