/*
 * Opens the province selection dialog of the given ProvinceSearchActivity whenever the attached
 * view is clicked.
 */
package app.core;

import android.view.View;

final class ProvinceClickListener implements View.OnClickListener {
    private ProvinceSearchActivity activity;

    @Override
    public final void onClick(View view) {
        ProvinceSearchActivity.showProvinceDialog(this.activity);
    }

    ProvinceClickListener(ProvinceSearchActivity activity) {
        this.activity = activity;
    }
}
