package app.core;

import android.view.View;

/**
 * The launch screen's "more apps" line: opens the other app.
 */
final class MoreAppsClickListener implements View.OnClickListener {
    private final LaunchActivity activity;

    public MoreAppsClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LaunchActivity.openBankingApp(this.activity);
    }
}
