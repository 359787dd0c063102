package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.view.View
import com.google.android.material.textfield.TextInputEditText as ClaimEditText
import app.core.ClaimLayout
import app.core.showSoftKeyboard
import app.core.hideSoftKeyboard
import ca.teldelor.MobileGBRS.R

/**
 * Focus listener for the city field, following the same pattern as the other contact fields.
 */
internal class CityFocusListener(private val activity: MemberProfileEditActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) { // received focus


            // Set the hint with the layout hint disabled while it changes, based on focus state

            activity.findViewById<ClaimLayout>(R.id.city_layout).isHintEnabled = false

            val editText: ClaimEditText = activity.findViewById(R.id.city_text)

            editText.hint = activity.getString(2131821357)

            activity.findViewById<ClaimLayout>(R.id.city_layout).isHintEnabled = true

            activity.findViewById<View>(R.id.city_text).showSoftKeyboard()

        } else { // lost focus


            // Set the hint with the layout hint disabled while it changes, based on focus state

            activity.findViewById<ClaimLayout>(R.id.city_layout).isHintEnabled = false

            val editText: ClaimEditText = activity.findViewById(R.id.city_text)


            // Only an empty city field shows the alternate hint after focus leaves. A filled one
            // keeps the focused hint.
            if (editText.text!!.isNotEmpty()) {

                editText.hint = activity.getString(2131821357)

            } else {

                editText.hint = activity.getString(2131821360)

            }

            activity.findViewById<ClaimLayout>(R.id.city_layout).isHintEnabled = true

            // The keyboard is hidden on every focus loss, whatever the field holds.
            activity.findViewById<View>(R.id.city_text).hideSoftKeyboard()

        }
    }
}
