package app.core;

import android.view.ViewTreeObserver;

/**
 * Hides the sign-in banners while the keyboard is shown.
 */
final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    private final GbLoginActivity activity;

    GlobalLayoutHandler(GbLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        GbLoginActivity.hideBannersWhenKeyboardShown(this.activity);
    }
}
