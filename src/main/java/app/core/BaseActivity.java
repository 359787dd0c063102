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

    private android.app.ProgressDialog loadingDialog;

    /**
     * Shows the screen's loading indicator until hideLoadingState.
     */
    public void showLoadingState() {
        if (loadingDialog == null) {
            loadingDialog = new android.app.ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingState() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
