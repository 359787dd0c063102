/*
 * On click, loads the "morepatients" string array, hands a copy to PatientSelectDialog and shows a
 * new dialog tagged "MorePatients".
 */
package app.core

import android.view.View
import ca.teldelor.MobileGBRS.R

internal class MorePatientsClickListener(
    private val owner: ClaimFormActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val stringArray = owner.resources.getStringArray(R.array.morepatients)
        val companion = PatientSelectDialog.Companion
        val list = stringArray.toList()
        val list1: List<String> = ArrayList<String>(list)
        // The list is set on the companion before show is called, so it is in place when the
        // dialog is shown.
        PatientSelectDialog.setCoveredPersons(list1)
        PatientSelectDialog().show(owner.supportFragmentManager, "MorePatients")
    }
}
