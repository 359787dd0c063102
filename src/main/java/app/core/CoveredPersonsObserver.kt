/*
 * Fills the claim form's member section from the covered-persons result. On success it stores the
 * list on the activity and picks a spouse, if there is one, to override the birth date. It then
 * shows the success widget and makes the first person the selected member: that person is pushed
 * to the shared view model, used to load services, and shown in the picker and the coverage texts.
 * On error it shows the failure message and clears the submit result. A null result, or any other
 * result type, does nothing.
 */
package app.core

import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.Observer
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.services.model.CoveredPersons
import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel

class CoveredPersonsObserver(private val activity: ClaimFormActivity) : Observer<ApiResult<List<CoveredPersons>>?> {
    /** The form this observer fills; its member picker is opened from here (AddCoverageClickListener). */
    val fragment: ClaimFormActivity get() = activity

    override fun onChanged(result: ApiResult<List<CoveredPersons>>?) {
        if (result != null) {
            val coveredPersons: List<CoveredPersons>

            when (result) {
                is ApiResult.Success -> {
                    coveredPersons = (result as ApiResult.Success<List<CoveredPersons>>).data
                    activity.coveredPersons = coveredPersons
                    // Find the person with relationshipCode "spouse"
                    activity.currentPerson = activity.coveredPersons.firstOrNull { it.relationshipCode.lowercase()== "spouse"}

                    activity.currentPerson?.let { ClaimFormActivity.overrideBirthDate = it.birthDate }
                    activity.refreshDetails()
                    activity.findViewById<View>(R.id.error_widget_prmdcl).visibility = View.GONE
                    activity.findViewById<View>(R.id.success_widget_prmdcl).visibility = View.VISIBLE

                    // This requires a non-empty list. The first entry becomes the default member
                    // whether or not it matched as the spouse above.
                    val coveredPerson = coveredPersons[0]
                    (activity.sharedViewModel.value as SharedViewModel).setCoveredPerson(coveredPerson)
                    PersonServicesLoader.loadPersonServices(coveredPerson)
                    activity.findViewById<EditText>(R.id.ac_select_member).setText(coveredPersons[0].name)
                    activity.findViewById<EditText>(R.id.ac_select_member).contentDescription = activity.getString(2131821091) + " " + activity.findViewById<EditText>(R.id.ac_select_member).text

                    // The listener receives the full result and this observer, whose fragment
                    // property exposes the activity.
                    activity.findViewById<EditText>(R.id.ac_select_member).setOnClickListener(AddCoverageClickListener(result, this))
                    // Both coverage texts reuse the trimmed name just set in the picker, so they
                    // show the first person's name.
                    activity.findViewById<Switch>(R.id.other_coverage_question).setText(activity.getString(R.string.other_coverage_question, activity.findViewById<EditText>(R.id.ac_select_member).text.toString().trim()))
                    activity.findViewById<TextView>(R.id.other_coverage_text).setText(activity.getString(R.string.other_insurance_coverage_label, activity.findViewById<EditText>(R.id.ac_select_member).text.toString().trim(), "Desjardins"))

                }
                is ApiResult.Error -> {
                    activity.refreshDetails()
                    activity.findViewById<View>(R.id.success_widget_prmdcl).visibility = View.GONE
                    activity.findViewById<View>(R.id.error_widget_prmdcl).visibility = View.VISIBLE
                    activity.findViewById<View>(R.id.error_widget_prmdcl).findViewById<TextView>(R.id.error_small_web_mssj).text = activity.getString(R.string.failure_covered_persons)
                    ClaimSession.clearSubmitResult()
                }
                else -> {}
            }
        }
    }
}
