/*
 * Line-drawing settings that a chart data set exposes: stroke width, a fill flag and an optional
 * dash pattern.
 */
package app.core;

import android.graphics.DashPathEffect;

public interface DashedLineDataSet<T extends ChartEntry>
extends ChartDataSet<T> {
    DashPathEffect getDashPathEffect();

    boolean isDrawFilled();

    boolean isDashedLineEnabled();

    float getLineWidth();
}
