/*
 * Handles a choice in the province dialog. It shows the chosen display name in the province field
 * and stores the matching key from the activity's province key list as the selected province. It
 * then refreshes the search button and closes the dialog.
 */
package app.core;

import androidx.appcompat.widget.AppCompatEditText;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

final class ProvinceDialogListener implements DialogInterface.OnClickListener {
    private ProvinceSearchActivity activity;
    private String[] provinces;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ((AppCompatEditText) this.activity.findCachedView(ca.teldelor.MobileGBRS.R.id.province_search_button)).setText((CharSequence) this.provinces[i]);
        ProvinceSearchActivity provinceSearchActivity = this.activity;
        // The same index is used for both arrays, so the display-name list and the key list must
        // stay in the same order.
        Object obj = ProvinceSearchActivity.getProvincesList(provinceSearchActivity).get(i);
        Intrinsics.checkExpressionValueIsNotNull(obj, "provincesList[selectedIndex]");
        ProvinceSearchActivity.setSelectedProvince(provinceSearchActivity, (String) obj);
        ProvinceSearchActivity.updateSearchButton(this.activity);
        dialogInterface.dismiss();
    }

    ProvinceDialogListener(ProvinceSearchActivity activity, String[] strArr) {
        this.activity = activity;
        this.provinces = strArr;
    }
}
