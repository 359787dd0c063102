package app.core;

import android.graphics.Paint;

/**
 * Base of the chart renderers: the drawing area and, for data renderers, the animation and the
 * fill paint.
 */
public abstract class ChartRenderer {
    protected ChartViewPort viewPort;

    protected AnimationOptions animation;

    protected Paint paint;

    protected ChartRenderer(ChartViewPort viewPort) {
        this.viewPort = viewPort;
    }

    protected ChartRenderer(AnimationOptions animation, ChartViewPort viewPort) {
        this(viewPort);
        this.animation = animation;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
    }
}
