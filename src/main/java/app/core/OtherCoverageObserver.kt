/*
 * Updates the other-coverage section from an observed triple of code, plan number and certificate.
 * A non-empty code sets the shared coverageFlag, stores the three values, shows the coverage card
 * and fills in its text. An empty code restores both switches from the activity's shared flags and
 * hides the card. Both paths finish by updating the next button.
 */
package app.core


import android.view.View
import androidx.lifecycle.Observer
import ca.teldelor.MobileGBRS.R

class OtherCoverageObserver<T>(private val fragment: ClaimFormActivity) : Observer<T> {
    override fun onChanged(o: T) {

        // Any value that is not a Triple, or that has a non-String part, makes these casts throw.
        val triple = o as Triple<*, *, *>

        if ((triple.first as String).isNotEmpty()) {
            ClaimFormActivity.coverageFlag = true

            fragment.selectedCode = triple.first as String
            fragment.planNumber = triple.second as String
            fragment.certificate = triple.third as String

            fragment.add_other_cvrg.visibility = View.GONE
            fragment.sc_paramedical_other_coverage_card.visibility = View.VISIBLE

            var selectCode = triple.first as String
            // When the lowercased code equals the string at this resource ID, the other_coverage
            // label replaces the stored code.
            if (selectCode.toLowerCase() == fragment.getString(2131821824)) {
                selectCode = fragment.getString(R.string.other_coverage)
                fragment.selectedCode = selectCode
            }

            // The text is formatted with the trimmed member name and the selected code, after any
            // relabelling above.
            fragment.other_coverage_text.text = fragment.getString(
                2131821842,
                fragment.ac_select_member.text.toString().trim(),
                fragment.selectedCode
            )
            fragment.other_coverage_third_question.text = fragment.resources.getString(2131821843)

        } else {
            // Restores the switches from the shared static flags, so their state outlasts this
            // observer's value.
            fragment.other_coverage_question.isChecked = ClaimFormActivity.coverageFlag
            fragment.other_coverage_third_question.isChecked = ClaimFormActivity.otherCoverageSelected

            // The add button is shown only when coverage is flagged and question three is not
            // selected; for example, true and false shows it.
            fragment.add_other_cvrg.visibility = if (ClaimFormActivity.coverageFlag &&
                !ClaimFormActivity.otherCoverageSelected) View.VISIBLE else View.GONE

            // Clear out values
            fragment.selectedCode = ""

            fragment.sc_paramedical_other_coverage_card.visibility = View.GONE
            fragment.other_coverage_third_question.text = fragment.resources.getString(2131821843)
        }

        fragment.updateNextButton()
    }
}
