package app.core;

import android.content.res.Resources;

import java.text.DecimalFormat;

/**
 * Chart number helpers.
 */
public final class MathUtil {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
        private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

        @Override
        public String getFormattedValue(float value) {
            return format.format(value);
        }
    };

    private MathUtil() {}

    /**
     * Formats with one decimal.
     */
    public static ValueFormatter getDefaultValueFormatter() {
        return DEFAULT_FORMATTER;
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The number rounded to one significant digit: 0.0234 gives 0.02, 456 gives 500.
     */
    public static double niceNumber(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0;
        }
        double d = Math.ceil(Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        double magnitude = Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    /**
     * The next double above the value (the value itself when infinite), so that a last tick
     * computed as floor(max / interval) * interval is not lost to rounding.
     */
    public static double roundValue(double value) {
        if (value == Double.POSITIVE_INFINITY) {
            return value;
        }
        return Math.nextUp(value);
    }
}
