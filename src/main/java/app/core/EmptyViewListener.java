/*
 * ViewCallback whose three event methods do nothing with the view they receive.
 */
package app.core;

import android.view.View;

public class EmptyViewListener implements ViewCallback {
    @Override
    public void onViewShown(View view) {
    }

    @Override
    public void onViewHidden(View view) {
    }

    @Override
    public void onViewUpdated(View view) {
    }
}
