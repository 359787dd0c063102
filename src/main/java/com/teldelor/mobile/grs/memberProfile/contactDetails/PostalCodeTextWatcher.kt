/*
 * Starts the activity's region search on every edit of the postal code field, passing it the
 * activity and the field. Edits made while the field is disabled are ignored, so no search starts
 * then.
 */
package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class PostalCodeTextWatcher(
    private val activity: MemberProfileEditActivity,
    private val editText: TextInputEditText
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        if (!editText.isEnabled) {
            return
        }

        MemberProfileEditActivity.openRegionSearch(activity, editText)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
