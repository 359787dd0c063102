package app.core;

import android.widget.TextView;

/**
 * Base of the signed-in screens: the promo base with the toolbar title and the loading helpers
 * that these screens call.
 */
public abstract class TimeoutActivity extends BasePromoActivity {

    /**
     * Shows the title in the toolbar's title view when the layout has one, and as the activity
     * title.
     */
    public void setToolbarTitle(int titleRes) {
        setTitle(titleRes);
        TextView titleView = findViewById(ca.teldelor.MobileGBRS.R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(titleRes);
        }
    }

    public final void hideLoading() {
        dismissProgressDialog();
    }
}
