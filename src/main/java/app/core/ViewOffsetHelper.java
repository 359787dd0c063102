package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Moves a view by offset from the top it was laid out at.
 */
final class ViewOffsetHelper {
    final View view;
    int layoutTop;
    int layoutLeft;
    int offset;
    boolean offsetEnabled = true;

    ViewOffsetHelper(View view) {
        this.view = view;
    }

    void applyOffsets() {
        ViewCompat.offsetTopAndBottom(view, offset - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, -(view.getLeft() - layoutLeft));
    }
}
