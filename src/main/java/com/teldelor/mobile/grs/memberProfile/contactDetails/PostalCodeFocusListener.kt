package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.view.View
import com.google.android.material.textfield.TextInputEditText as ClaimEditText
import app.core.ClaimLayout
import app.core.showSoftKeyboard
import app.core.hideSoftKeyboard
import ca.teldelor.MobileGBRS.R

/**
 * Keeps the postal code hint and soft keyboard in step with focus. Views are looked up by id on
 * every event rather than stored.
 */
internal class PostalCodeFocusListener(private val activity: MemberProfileEditActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {

        if (hasFocus) { // received focus


            // Set the hint with the layout hint disabled while it changes, based on focus state

            activity.findViewById<ClaimLayout>(R.id.postalcode_layout).isHintEnabled = false

            val editText: ClaimEditText = activity.findViewById(R.id.postalcode_text)

            editText.hint = activity.getString(2131821545)

            activity.findViewById<ClaimLayout>(R.id.postalcode_layout).isHintEnabled = true

            // The keyboard opens on gain and closes on loss.
            activity.findViewById<View>(R.id.postalcode_text).showSoftKeyboard()

        } else { // lost focus


            // Set the hint with the layout hint disabled while it changes, based on focus state

            activity.findViewById<ClaimLayout>(R.id.postalcode_layout).isHintEnabled = false

            val editText: ClaimEditText = activity.findViewById(R.id.postalcode_text)


            // A filled field keeps the focused hint. Only an empty field falls back to the other
            // hint once focus leaves.
            if (editText.text!!.isNotEmpty()) {

                editText.hint = activity.getString(2131821545)

            } else {

                editText.hint = activity.getString(2131821549)

            }

            activity.findViewById<ClaimLayout>(R.id.postalcode_layout).isHintEnabled = true

            activity.findViewById<View>(R.id.postalcode_text).hideSoftKeyboard()

        }
    }
}
