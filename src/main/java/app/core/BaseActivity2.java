package app.core;

import androidx.appcompat.app.ActionBar;

/**
 * Base of the signed-in screens that also switch the toolbar's back button.
 */
public abstract class BaseActivity2 extends TimeoutActivity {

    public final void setBackEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }
}
