package app.core;

import android.view.View;

import com.teldelor.mobile.gbrs.SplashActivity;

/**
 * View click listener that forwards clicks to {@link SplashActivity}.
 */
public final class SplashClickListener implements View.OnClickListener {

    /** Reference to the SplashActivity instance. */
    private final SplashActivity activity;

    /**
     * Constructor.
     *
     * @param activity the SplashActivity instance
     */
    public SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any click shows loading on the held activity, and the clicked view is ignored.
        SplashActivity.showLoadingFor(activity);
    }
}
