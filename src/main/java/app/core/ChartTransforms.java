package app.core;

import android.graphics.Matrix;

/**
 * Transforms between chart values and pixels.
 */
public final class ChartTransforms {
    private ChartTransforms() {}

    /**
     * The value-to-pixel matrix of the chart being drawn, and its inverse for touches.
     */
    public static final class PointTransformer {
        public static final Matrix valueToPixel = new Matrix();

        private PointTransformer() {}

        public static MutablePoint pixelToValue(float x, float y) {
            float[] points = {x, y};
            Matrix pixelToValue = new Matrix();
            valueToPixel.invert(pixelToValue);
            pixelToValue.mapPoints(points);
            return MutablePoint.of(points[0], points[1]);
        }

        /**
         * Maps x, y value pairs to pixels in place.
         */
        public static void valuesToPixel(float[] points) {
            if (points != null) {
                valueToPixel.mapPoints(points);
            }
        }
    }
}
