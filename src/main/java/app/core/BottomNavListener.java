package app.core;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/* Bottom navigation taps of the retirement home screen: the screen switches its content. */
final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final MainNavActivity activity;

    BottomNavListener(MainNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return activity.onNavigationItemSelected(item);
    }
}
