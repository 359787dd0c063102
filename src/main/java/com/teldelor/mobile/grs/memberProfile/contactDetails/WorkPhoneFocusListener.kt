/*
 * Changes the work phone field's hint on focus changes, and shows or hides the soft keyboard to
 * match. Gaining focus sets string resource 2131821650. Losing focus keeps that string when text
 * was entered or helper text is showing. Only an empty field with no helper text gets the literal
 * sample number.
 */
package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.view.View
import app.core.showSoftKeyboard
import app.core.hideSoftKeyboard
import ca.teldelor.MobileGBRS.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

internal class WorkPhoneFocusListener(private val activity: MemberProfileEditActivity)
    : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // The hint is turned off, the edit text's hint is set, and the hint is turned on
            // again, so the layout takes up the new text as its floating hint.
            activity.findViewById<TextInputLayout>(R.id.work_phone_number_layout).isHintEnabled = false
            activity.findViewById<TextInputEditText>(R.id.work_phone_number_text).hint =
                activity.getString(2131821650)
            activity.findViewById<TextInputLayout>(R.id.work_phone_number_layout).isHintEnabled = true
            activity.findViewById<TextInputEditText>(R.id.work_phone_number_text).showSoftKeyboard()
        } else {
            activity.findViewById<TextInputLayout>(R.id.work_phone_number_layout).isHintEnabled = false
            if (activity.findViewById<TextInputEditText>(R.id.work_phone_number_text).text!!.length > 0) {
                activity.findViewById<TextInputEditText>(R.id.work_phone_number_text).hint =
                    activity.getString(2131821650)
            } else {
                // For an empty field, helper text on the layout decides the hint: with helper text
                // present, the resource string is kept instead of the sample number.
                if (!activity.findViewById<TextInputLayout>(R.id.work_phone_number_layout).helperText.isNullOrEmpty()) {
                    activity.findViewById<TextInputEditText>(R.id.work_phone_number_text).hint =
                        activity.getString(2131821650)
                } else {
                    activity.findViewById<TextInputEditText>(R.id.work_phone_number_text).hint = "123 456-7890"
                }
            }
            activity.findViewById<TextInputLayout>(R.id.work_phone_number_layout).isHintEnabled = true
            activity.findViewById<TextInputEditText>(R.id.work_phone_number_text).hideSoftKeyboard()
        }
    }
}
