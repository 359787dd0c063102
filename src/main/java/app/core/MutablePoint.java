package app.core;

import java.util.ArrayDeque;

/**
 * A reusable point of doubles: of() takes one from the pool, recycle() gives it back.
 */
public final class MutablePoint {
    private static final ArrayDeque<MutablePoint> POOL = new ArrayDeque<>();

    public double x;
    public double y;

    private MutablePoint() {}

    public static synchronized MutablePoint of(double x, double y) {
        MutablePoint point = POOL.poll();
        if (point == null) {
            point = new MutablePoint();
        }
        point.x = x;
        point.y = y;
        return point;
    }

    public static synchronized void recycle(MutablePoint point) {
        POOL.push(point);
    }
}
