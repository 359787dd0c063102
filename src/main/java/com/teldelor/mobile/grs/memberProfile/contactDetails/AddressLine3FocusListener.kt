package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.view.View
import com.google.android.material.textfield.TextInputEditText as ClaimEditText
import app.core.ClaimLayout
import app.core.showSoftKeyboard
import app.core.hideSoftKeyboard
import ca.teldelor.MobileGBRS.R

/**
 * Focus listener for the third address line. It follows the same hint and keyboard rules as the
 * other contact fields.
 */
internal class AddressLine3FocusListener(private val activity: MemberProfileEditActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) { // received focus


            // Set the hint with the layout hint disabled while it changes, based on focus state

            activity.findViewById<ClaimLayout>(R.id.address_line_3_layout).isHintEnabled = false

            val editText: ClaimEditText = activity.findViewById(R.id.address_line_3_text)

            editText.hint = activity.getString(2131821336)

            activity.findViewById<ClaimLayout>(R.id.address_line_3_layout).isHintEnabled = true

            // Pairs with the hideSoftKeyboard call on focus loss.
            activity.findViewById<View>(R.id.address_line_3_text).showSoftKeyboard()

        } else { // lost focus


            // Set the hint with the layout hint disabled while it changes, based on focus state

            activity.findViewById<ClaimLayout>(R.id.address_line_3_layout).isHintEnabled = false

            val editText: ClaimEditText = activity.findViewById(R.id.address_line_3_text)


            // Any text, even a single space, counts as filled and keeps the focused hint. Only
            // zero length picks the empty-field hint.
            if (editText.text!!.isNotEmpty()) {

                editText.hint = activity.getString(2131821336)

            } else {

                editText.hint = activity.getString(2131821337)

            }

            activity.findViewById<ClaimLayout>(R.id.address_line_3_layout).isHintEnabled = true

            activity.findViewById<View>(R.id.address_line_3_text).hideSoftKeyboard()

        }
    }
}
