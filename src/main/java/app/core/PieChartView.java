package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pie of one PieDataSet: a slice per entry, clockwise from the top, its sweep the entry's share
 * of the entries' total and its colour the set's colour at that index.
 */
public final class PieChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    PieDataSet dataSet;

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSet(PieDataSet dataSet) {
        this.dataSet = dataSet;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataSet == null) {
            return;
        }
        float total = 0f;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            total += dataSet.getTaggedValue(i).scale;
        }
        float size = Math.min(getWidth(), getHeight());
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float start = -90f;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            float sweep = 360f * dataSet.getTaggedValue(i).scale / total;
            paint.setColor(dataSet.getColor(i));
            canvas.drawArc(bounds, start, sweep, true, paint);
            start += sweep;
        }
    }
}
