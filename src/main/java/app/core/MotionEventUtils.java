/*
 * True when the event's source includes every bit of the given mask.
 */
package app.core;

import android.view.MotionEvent;

public final class MotionEventUtils {
    public static final boolean isFromSource(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }
}
