package app.core;

import android.graphics.DashPathEffect;

/**
 * The dash of a data set's legend line: 10 on, 5 off.
 */
public final class DashPathEffect2 extends DashPathEffect {
    public DashPathEffect2() {
        super(new float[]{10f, 5f}, 0f);
    }
}
