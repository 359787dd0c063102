/*
 * Click listener that, on any click, calls GbLoginActivity.dismissErrorAndReset with the activity
 * it holds.
 */
package app.core;

import android.view.View;

final class ViewClickHandler implements View.OnClickListener {
    private final GbLoginActivity owner;

    public ViewClickHandler(GbLoginActivity gbLoginActivity) {
        this.owner = gbLoginActivity;
    }

    @Override public final void onClick(View view) {
        GbLoginActivity.dismissErrorAndReset(this.owner);
    }
}
