/*
 * Holds a path and four paints whose colors derive from one shadow color, plus shared static
 * gradient color and stop arrays. The constructor applies a default color, makes clearPaint
 * transparent, and gives blurPaint a fill style, which copyPaint copies.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPaints
{
    public static final int[] colors3;
    public static final float[] positions3;
    public static final int[] colors4;
    public static final float[] positions4;
    public final Path path;
    public int spotColor;
    public int ambientColor;
    public int rgb;
    public Paint clearPaint;
    public final Paint spotPaint;
    public final Paint blurPaint;
    public final Paint copyPaint;
    
    private ShadowPaints(final byte ignored) {
        this.path = new Path();
        this.clearPaint = new Paint();
        this.spotPaint = new Paint();
        this.setShadowColor(-16777216);
        this.clearPaint.setColor(0);
        this.blurPaint = new Paint(4);
        this.blurPaint.setStyle(Paint.Style.FILL);
        this.copyPaint = new Paint(this.blurPaint);
    }
    
    public ShadowPaints() {
        this((byte) 0);
    }
    
    /**
     * Keeps the low 24 RGB bits and sets a fixed alpha byte. For example, 0x80FF0000 gives rgb
     * 0xFF0000, spotColor 0x44FF0000 and ambientColor 0x14FF0000; only spotPaint is recolored.
     */
    public final void setShadowColor(final int color) {
        this.rgb = (color & 0xFFFFFF);
        this.spotColor = (this.rgb | 0x44000000);
        this.ambientColor = (this.rgb | 0x14000000);
        this.spotPaint.setColor(this.spotColor);
    }
    
    static {
        // The color arrays start all zero; positions4 repeats 0 so its first two stops coincide.
        colors3 = new int[3];
        positions3 = new float[] { 0.0f, 0.5f, 1.0f };
        colors4 = new int[4];
        positions4 = new float[] { 0.0f, 0.0f, 0.5f, 1.0f };
    }
}
