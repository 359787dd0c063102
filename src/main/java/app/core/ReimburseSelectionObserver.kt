/*
 * Applies a reimbursement selection to the form. A non-empty value is written into the
 * ac_select_reimburse field. The field's accessibility description is rebuilt from a label string
 * plus the field text. The value is then matched against five resource strings to set the
 * covered-by-other and more-than-one-patient flags. An empty value clears the field, and null does
 * nothing.
 */
package app.core

import com.google.android.material.textfield.TextInputEditText

import android.text.Editable
import android.view.View
import android.widget.EditText
import ca.teldelor.MobileGBRS.R

internal class ReimburseSelectionObserver(
    private val owner: ClaimFormActivity
) : ResultCallback<String?> {

    override fun onResult(value: String?) {
        val s: String? = value
        if (s != null) {
            val sequence: CharSequence = s
            val z = sequence.length > 0
            if (z) {
                owner.sharedViewModel.value
                (owner.findViewById<TextInputEditText>(R.id.ac_select_reimburse)).setText(sequence)
                // The description reads the field text after the setText above, so it carries the
                // new selection.
                val view: View = owner.findViewById<TextInputEditText>(R.id.ac_select_reimburse)
                val builder = StringBuilder().append(
                    owner.getString(2131821091)
                ).append(' ')
                val text: EditText = owner.findViewById<TextInputEditText>(R.id.ac_select_reimburse)
                view.contentDescription = builder.append(text.text).toString()
                // Of the five strings, two give (false, false), one gives (false, true) and two
                // give (true, false) for covered-by-other and more-than-one-patient; an unmatched
                // value leaves both flags unchanged.
                if (s == owner.resources.getString(2131821239)) {
                    ClaimFormActivity.setCoveredByOther(owner, false)
                    ClaimFormActivity.setMoreThanOnePatient(owner, false)
                } else if (s == owner.resources.getString(2131821078)) {
                    ClaimFormActivity.setCoveredByOther(owner, false)
                    ClaimFormActivity.setMoreThanOnePatient(owner, false)
                } else if (s == owner.resources.getString(2131822015)) {
                    ClaimFormActivity.setCoveredByOther(owner, false)
                    ClaimFormActivity.setMoreThanOnePatient(owner, true)
                } else if (s == owner.resources.getString(2131821238)) {
                    ClaimFormActivity.setCoveredByOther(owner, true)
                    ClaimFormActivity.setMoreThanOnePatient(owner, false)
                } else if (s == owner.resources.getString(2131821077)) {
                    ClaimFormActivity.setCoveredByOther(owner, true)
                    ClaimFormActivity.setMoreThanOnePatient(owner, false)
                }
            }
        }
        // An empty selection skips the block above and only clears the existing field text.
        if (s != null && s.length == 0) {
            val text: EditText = owner.findViewById<TextInputEditText>(R.id.ac_select_reimburse)
            val text1: Editable? = text.text
            if (text1 != null) {
                text1.clear()
            }
        }
    }
}
