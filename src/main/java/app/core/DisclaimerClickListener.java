package app.core;

import android.view.MenuItem;

/* The disclaimer menu item of the retirement home screen: opens the disclaimer. */
final class DisclaimerClickListener implements MenuItem.OnMenuItemClickListener {
    private final MainNavActivity activity;

    DisclaimerClickListener(MainNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return activity.onDisclaimerClick();
    }
}
