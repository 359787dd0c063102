/*
 * Changes the second address line's hint as the field gains or loses focus, and shows or hides the
 * soft keyboard to match. Gaining focus sets string resource 2131821334. Losing focus keeps that
 * string when text was entered, and sets 2131821335 when the field is empty.
 */
package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.view.View
import app.core.showSoftKeyboard
import app.core.hideSoftKeyboard
import ca.teldelor.MobileGBRS.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

internal class AddressLine2FocusListener(private val activity: MemberProfileEditActivity)
    : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Turning the hint off, setting the edit text's hint and turning it back on lets the
            // layout take up the new text as its floating hint.
            activity.findViewById<TextInputLayout>(R.id.address_line_2_layout).isHintEnabled = false
            activity.findViewById<TextInputEditText>(R.id.address_line_2_text).hint =
                activity.getString(2131821334)
            activity.findViewById<TextInputLayout>(R.id.address_line_2_layout).isHintEnabled = true
            activity.findViewById<TextInputEditText>(R.id.address_line_2_text).showSoftKeyboard()
        } else {
            activity.findViewById<TextInputLayout>(R.id.address_line_2_layout).isHintEnabled = false
            // This is the same off, set, on cycle as on focus, with the string chosen by whether
            // the field holds text.
            if (activity.findViewById<TextInputEditText>(R.id.address_line_2_text).text!!.length > 0) {
                activity.findViewById<TextInputEditText>(R.id.address_line_2_text).hint =
                    activity.getString(2131821334)
            } else {
                activity.findViewById<TextInputEditText>(R.id.address_line_2_text).hint =
                    activity.getString(2131821335)
            }
            activity.findViewById<TextInputLayout>(R.id.address_line_2_layout).isHintEnabled = true
            activity.findViewById<TextInputEditText>(R.id.address_line_2_text).hideSoftKeyboard()
        }
    }
}
