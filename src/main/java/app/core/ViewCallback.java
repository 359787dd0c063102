/*
 * Notifications for a View being shown, hidden or updated.
 */
package app.core;

import android.view.View;

public interface ViewCallback {
    void onViewShown(View view);

    void onViewHidden(View view);

    void onViewUpdated(View view);
}
