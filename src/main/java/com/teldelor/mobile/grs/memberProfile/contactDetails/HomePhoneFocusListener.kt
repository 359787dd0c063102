package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.view.View
import com.google.android.material.textfield.TextInputEditText as ClaimEditText
import app.core.ClaimLayout
import app.core.showSoftKeyboard
import app.core.hideSoftKeyboard
import ca.teldelor.MobileGBRS.R

/**
 * Focus listener for the home phone field. Unlike the other contact fields, its hint on focus loss
 * also depends on the layout's error state.
 */
internal class HomePhoneFocusListener(private val activity: MemberProfileEditActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) { // received focus


            // Set the hint with the layout hint disabled while it changes, based on focus state

            activity.findViewById<ClaimLayout>(R.id.home_phone_number_layout).isHintEnabled = false

            val editText: ClaimEditText = activity.findViewById(R.id.home_phone_number_text)

            editText.hint = activity.getString(2131821424)

            activity.findViewById<ClaimLayout>(R.id.home_phone_number_layout).isHintEnabled = true

            activity.findViewById<View>(R.id.home_phone_number_text).showSoftKeyboard()

        } else { // lost focus


            // Set the hint with the layout hint disabled while it changes, based on focus state

            activity.findViewById<ClaimLayout>(R.id.home_phone_number_layout).isHintEnabled = false

            val editText: ClaimEditText = activity.findViewById(R.id.home_phone_number_text)

            // show a sample number as placeholder when the field is empty and shows no error
            if (editText.text!!.isEmpty()) {

                val phoneLayout = activity.findViewById<ClaimLayout>(R.id.home_phone_number_layout)

                // Error text counts only while errors are enabled. Disabled errors are treated as
                // no error.
                val error = if (phoneLayout.isErrorEnabled) phoneLayout.error else null

                // A null or empty error both mean no error, so the sample number is shown.
                if (error == null || error.isEmpty()) {

                    editText.hint = "123 456-7890"

                } else { // the field has errors

                    // While an error shows, the focused hint replaces the sample number.
                    editText.hint = activity.getString(2131821424)

                }

            } else {

                editText.hint = activity.getString(2131821424)

            }

            activity.findViewById<ClaimLayout>(R.id.home_phone_number_layout).isHintEnabled = true

            activity.findViewById<View>(R.id.home_phone_number_text).hideSoftKeyboard()

        }
    }
}
