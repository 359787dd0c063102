/*
 * Base for chart renderers that fill the inside of a path with one color at a chosen alpha,
 * through clipFillColor.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;

public abstract class ClippedColorDrawable extends ChartRenderer
{
    public ClippedColorDrawable(AnimationOptions animationOptions, ChartViewPort chartView)
    {
        super(animationOptions, chartView);
    }

    protected final void clipFillColor(Canvas canvas, Path path, int color, int alpha)
    {
        // Replaces the color's alpha, so 0xFF336699 with alpha 0x80 gives 0x80336699. Alpha must
        // be 0–255, or its high bits are lost in the shift.
        color = (color & 0x00FFFFFF) | (alpha << 24);

        // clipPath is only used from API 18 on; older versions fill the path with the paint instead
        if (Build.VERSION.SDK_INT >= 18)
        {
            // save and restoreToCount keep the clip limited to this single fill.
            int n = canvas.save();
            canvas.clipPath(path);
            canvas.drawColor(color);
            canvas.restoreToCount(n);
        }
        else
        {
            // The shared paint's style and color are restored afterwards, so later drawing with it
            // is unchanged.
            Paint.Style style = paint.getStyle();
            int origColor = paint.getColor();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawPath(path, paint);
            paint.setColor(origColor);
            paint.setStyle(style);
        }
    }
}
