/*
 * Handles a pick in the province dialog. It writes the chosen label into the province field,
 * selects the matching province code in the view model, and refreshes province state. It then
 * closes the dialog and reports a country selection change.
 */
package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.content.DialogInterface
import ca.teldelor.MobileGBRS.R
import com.google.android.material.textfield.TextInputEditText

internal class ProvinceDialogListener(private val activity: MemberProfileEditActivity,
                                      private val options: Array<String>)
    : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.findViewById<TextInputEditText>(R.id.province_search_button).setText(options[which])

        // The same index is read from options and from the view model's province list, so both
        // must be in the same order. A null list or code skips the selection, but the later steps
        // still run.
        val provinceInfo = MemberProfileEditActivity.getCountryProvinceViewModel(activity).provinces.value
            ?.get(which)

        provinceInfo?.code?.let {
            MemberProfileEditActivity.getCountryProvinceViewModel(activity).selectProvince(it)
        }

        MemberProfileEditActivity.updateProvinceState(activity)

        dialog.dismiss()

        MemberProfileEditActivity.onCountrySelectionChanged(activity)
    }
}
