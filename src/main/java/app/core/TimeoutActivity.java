package app.core;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Base of the signed-in screens: the promo base with the toolbar title and the loading helpers
 * that these screens call.
 */
public abstract class TimeoutActivity extends BasePromoActivity {
    private HashMap<Integer, View> viewCache;

    /** Looks a view of the screen up once and keeps it. */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Shows the title in the toolbar's title view when the layout has one, and as the activity
     * title.
     */
    public void setToolbarTitle(int titleRes) {
        setToolbarTitle(getText(titleRes));
    }

    public void setToolbarTitle(CharSequence title) {
        setTitle(title);
        TextView titleView = findViewById(ca.teldelor.MobileGBRS.R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public final void hideLoading() {
        dismissProgressDialog();
    }
}
