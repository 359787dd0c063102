package app.core;

import android.graphics.Color;
import android.graphics.Paint;


public abstract class AxisRenderer extends ChartRenderer {
    protected AxisBase data;
    protected Paint linePaint;
    protected Paint labelPaint;

    private Paint gridPaint;

    private Paint tickPaint;


    /**
     * base constructor
     *
     * @param chart the chart
     */
    public AxisRenderer(ChartViewPort chart, AxisBase axis) {
        super(chart);
        this.data = axis;
        // When viewPort is null, no paints are created and all paint fields stay null.
        if(viewPort != null) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gridPaint = new Paint();
            gridPaint.setColor(Color.GRAY);
            gridPaint.setStrokeWidth(1f);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAlpha(90);
            tickPaint =  new Paint();
            tickPaint.setColor(Color.BLACK);
            tickPaint.setStrokeWidth(1f);
            tickPaint.setStyle(Paint.Style.STROKE);
            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            labelPaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * Sets up the axis values. Computes the desired number of labels between the two given extremes.
     */
    public void clampRange(float min, float max) {
        // Only when this condition holds are the given min and max replaced by the values at the
        // content rect's bottom and top edges. Otherwise they are used as passed.
        if(viewPort != null && viewPort.contentRect.width() > 10 && (viewPort.minScale > viewPort.scale || viewPort.scale > 1.0f)) {

            MutablePoint p1 = ChartTransforms.PointTransformer.pixelToValue(viewPort.contentRect.left, viewPort.contentRect.top);
            MutablePoint p2 = ChartTransforms.PointTransformer.pixelToValue(viewPort.contentRect.left, viewPort.contentRect.bottom);

            // calculate the starting and entry point of the y-labels (depending on
            // zoom / contentrect bounds)
            min = (float)p2.y;
            max = (float)p1.y;

            // Both points go back to the pool once their y is read, and must not be touched
            // afterwards.
            MutablePoint.recycle(p1);
            MutablePoint.recycle(p2);
        }

        computeTicks(min, max);
    }

    /**
     * Sets up the axis values. Computes the desired number of labels between the two given extremes.
     */
    protected void computeTicks(float min, float max) {

        // Find out how much spacing (in y value space) between axis values
        int labelCount = data.labelCount;
        double range = Math.abs(max - min);
        // A zero label count, a non-positive range or an infinite range leaves the axis with no
        // entries.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            data.entries = new float[]{};
            data.entryCount = 0;
            return;
        }

        double rawInterval = range / labelCount;
        double interval = MathUtil.niceNumber(rawInterval);
        double intervalMagnitude = MathUtil.niceNumber(Math.pow(10d, (int) Math.log10(interval)));
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        // A leading digit above 5 rounds up to the next power of ten. For example, interval 7 with
        // magnitude 1 becomes 10.
        if (intervalSigDigit > 5) {
            interval = Math.floor(10 * intervalMagnitude);
        }

        // first is the smallest multiple of interval at or above min, and last the largest at or
        // below max. For example, min -3, max 47 and interval 10 give 0 to 40, so n is 5.
        double first = interval == 0 ? 0 : Math.ceil(min / interval) * interval;
        double last = interval == 0 ? 0 : MathUtil.roundValue(Math.floor(max / interval) * interval);

        // Count the entries between first and last
        int n = 0;

        if (interval != 0) {
            for (double f = first; f <= last; f += interval) {
                ++n;
            }
        }

        data.entryCount = n;

        // The array only grows, so it may be longer than entryCount. Readers must stop at
        // entryCount.
        if (data.entries.length < n) {
            // Ensure stops contains at least numStops elements.
            data.entries = new float[n];
        }

        double f;
        int i;

        for (f = first, i = 0; i < n; f += interval, ++i) {
            if (f == 0)
            {
                // -0.0 == 0 is true, so this stores positive zero.
                f = 0; // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
            }
            data.entries[i] = (float) f;
        }

        // set decimals
        if (interval < 1) {
            // For example, interval 0.05 gives ceil(1.301) = 2 decimals.
            data.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            data.decimals = 0;
        }

    }
}
