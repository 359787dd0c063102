/*
 * On any click, calls GbLoginActivity.openRegistration with the activity given to the constructor.
 */
package app.core;

import android.view.View;

final class GraphClickListener implements View.OnClickListener {
    private final GbLoginActivity activity;

    public GraphClickListener(GbLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GbLoginActivity.openRegistration(this.activity);
    }
}
