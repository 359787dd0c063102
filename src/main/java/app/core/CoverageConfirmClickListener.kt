/*
 * Confirms a covered person from a dialog and then resets the other-coverage controls. It shows
 * the chosen persons and may mark a purge as confirmed. It then unchecks and hides the coverage
 * switches, clears the selected code and both coverage flags, empties the session expenses and
 * dismisses the dialog.
 */
package app.core

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.services.model.CoveredPersons

internal class CoverageConfirmClickListener(
    private val owner: ClaimFormActivity,
    private val persons: CoveredPersons
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        ClaimFormActivity.showCoveredPerson(owner, persons)
        ClaimFormActivity.noOpSecond()
        val session = ClaimSession.INSTANCE
        // This check must run before the third switch is unchecked below, or isChecked would read
        // false and the purge would never be confirmed.
        if (!ClaimSession.applyPlacementToExpenses().isEmpty()) {
            val button: CompoundButton = owner.findViewById<Switch>(R.id.other_coverage_third_question)
            if (button.isChecked) {
                ClaimFormActivity.setPurgeConfirmed(owner)
            }
        }
        val s = owner.findViewById<Switch>(R.id.other_coverage_question)
        s.isChecked = false
        val s1 = owner.findViewById<Switch>(R.id.other_coverage_third_question)
        val view: View = s1
        view.visibility = View.GONE
        val s2 = owner.findViewById<Switch>(R.id.other_coverage_third_question)
        s2.isChecked = false
        ClaimFormActivity.setSelectedCode(owner, "")
        val view1 = owner.findViewById<View>(R.id.sc_paramedical_other_coverage_card)
        view1.visibility = View.GONE
        val companion1 = ClaimFormActivity.Companion
        ClaimFormActivity.setCoverageFlag(false)
        val companion2 = ClaimFormActivity.Companion
        ClaimFormActivity.setOtherCoverageSelected(false)
        val session1 = ClaimSession.INSTANCE
        // Expenses are cleared only after the purge check has read the placement result.
        ClaimSession.clearExpenses()
        di.dismiss()
    }
}
