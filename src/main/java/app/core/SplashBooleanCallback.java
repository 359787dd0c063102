package app.core;

import androidx.lifecycle.Observer;

import com.teldelor.mobile.gbrs.SplashActivity;

/**
 * Passes a Boolean result on to {@link SplashActivity}.
 */
public final class SplashBooleanCallback implements Observer<Object> {

    /** Reference to the SplashActivity instance. */
    private final SplashActivity activity;

    /**
     * Constructor.
     *
     * @param activity the SplashActivity instance
     */
    public SplashBooleanCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object authenticated) {
        // A non-Boolean result throws ClassCastException. A null result is passed through to
        // onAuthResult as null.
        SplashActivity.onAuthResult(activity, (Boolean) authenticated);
    }
}
