/*
 * One-method interface that maps a RectF to a single float.
 */
package app.core;

import android.graphics.RectF;

public interface Measurer
{
    float measure(final RectF rect);
}
