/*
 * Exposes a ListView with dismiss, update and scrollability hooks.
 */
package app.core;

import android.widget.ListView;

public interface ListHost {
    void dismiss();

    ListView getListView();

    boolean isScrollable();

    void update();
}
