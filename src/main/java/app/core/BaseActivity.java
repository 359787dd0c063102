package app.core;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app's screens: an AppCompat activity, so every screen has the support action bar and
 * the support fragment manager that its subclasses use.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Makes the screen's toolbar its action bar.
     */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
