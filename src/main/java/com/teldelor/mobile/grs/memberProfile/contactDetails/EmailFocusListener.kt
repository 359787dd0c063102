package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.view.View
import com.google.android.material.textfield.TextInputEditText as ClaimEditText
import app.core.ClaimLayout
import app.core.showSoftKeyboard
import app.core.hideSoftKeyboard
import ca.teldelor.MobileGBRS.R

/**
 * Applies the same focus handling as the other contact fields to the email layout and field.
 */
internal class EmailFocusListener(private val activity: MemberProfileEditActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) { // received focus


            // Set the hint with the layout hint disabled while it changes, based on focus state

            activity.findViewById<ClaimLayout>(R.id.email_layout).isHintEnabled = false

            val editText: ClaimEditText = activity.findViewById(R.id.email_text)

            editText.hint = activity.getString(2131821396)

            activity.findViewById<ClaimLayout>(R.id.email_layout).isHintEnabled = true

            // Opening the keyboard here pairs with hiding it when focus is lost.
            activity.findViewById<View>(R.id.email_text).showSoftKeyboard()

        } else { // lost focus


            // Set the hint with the layout hint disabled while it changes, based on focus state

            activity.findViewById<ClaimLayout>(R.id.email_layout).isHintEnabled = false

            val editText: ClaimEditText = activity.findViewById(R.id.email_text)


            // A filled field keeps the hint it had while focused. An empty one switches to the
            // alternate hint.
            if (editText.text!!.isNotEmpty()) {

                editText.hint = activity.getString(2131821396)

            } else {

                editText.hint = activity.getString(2131821397)

            }

            activity.findViewById<ClaimLayout>(R.id.email_layout).isHintEnabled = true

            activity.findViewById<View>(R.id.email_text).hideSoftKeyboard()

        }
    }
}
