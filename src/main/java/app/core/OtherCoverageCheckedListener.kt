/*
 * Handles the other-coverage switch and keeps its state in the activity's shared coverageFlag.
 * When the switch is checked, it shows either the saved coverage card or the add button, depending
 * on the session's other-info value. When it is unchecked, it refreshes or clears coverage. It
 * then shows or hides questions three and four, enables question three and updates the next
 * button.
 */
package app.core

import android.view.View
import android.widget.CompoundButton

class OtherCoverageCheckedListener(private val fragment: ClaimFormActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        ClaimFormActivity.coverageFlag = isChecked
        if (isChecked) {

            val info = ClaimSession.getOtherInfoLiveData().value
            // The card is shown when the value is non-null and its first part is not empty. For
            // example, a first part of "" shows the add button, and so does a null value.
            if (info?.first?.isEmpty() != true && ClaimSession.getOtherInfoLiveData().value != null) {
                fragment.add_other_cvrg.visibility = View.GONE
                fragment.sc_paramedical_other_coverage_card.visibility = View.VISIBLE
            } else {
                fragment.sc_paramedical_other_coverage_card.visibility = View.GONE
                fragment.add_other_cvrg.visibility = View.VISIBLE
            }
        } else {
            //Refresh other coverage when there are expenses and question three is checked
            val expenses = ClaimSession.applyPlacementToExpenses()
            // Coverage is refreshed only when the session has expenses and question three is
            // checked; otherwise the form is cleared.
            if (expenses.isNotEmpty() && fragment.other_coverage_third_question.isChecked)
                fragment.refreshOtherCoverage()
            else
                fragment.clearForm()
        }

        // Questions three and four are visible only while the switch is checked.
        fragment.other_coverage_third_question.visibility = if (isChecked) View.VISIBLE else View.GONE
        fragment.other_coverage_fourth_question.visibility = if (isChecked) View.VISIBLE else View.GONE

        //Enable question three
        fragment.other_coverage_third_question.isEnabled = true

        fragment.updateNextButton()
    }
}
