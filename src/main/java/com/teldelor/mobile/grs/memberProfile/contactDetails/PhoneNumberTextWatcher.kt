/*
 * Formats a phone number as it is typed by inserting separators into the edit text from
 * afterTextChanged. It only acts when the text holds none of +, (, ), space or -, and then chooses
 * a separator by the current length. Each insertion calls setText, which runs this watcher again.
 * The new text then holds a separator, so the nested call does nothing.
 */
package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class PhoneNumberTextWatcher(private val editText: TextInputEditText) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        val currentText = editText.text!!
        val currentLength = editText.text?.length

        // Once a + is present, as after the first insertion, no further formatting happens.
        if (!currentText.contains("+")) {
            if (!currentText.contains("(") && !currentText.contains(")")
                && !currentText.contains(" ") && !currentText.contains("-")
            ) {
                // Each separator goes in front of the character just typed
                if (currentLength == 1) {
                    // Example: typing 5 into an empty field gives length 1, and inserting at index
                    // 0 yields "+1 (5", with the cursor then moved to the end.
                    editText.setText(StringBuilder(currentText).insert(currentText.length - 1, "+1 (").toString())
                    editText.setSelection(editText.text!!.length)
                    // Returning skips the later checks, which would otherwise compare against the
                    // length read before setText.
                    return
                }
                if (currentLength == 3) {
                    editText.setText(StringBuilder(currentText).insert(currentText.length - 1, " (").toString())
                    editText.setSelection(editText.text!!.length)
                    return
                }
                if (currentLength == 4) {
                    editText.setText(StringBuilder(currentText).insert(currentText.length - 1, "(").toString())
                    editText.setSelection(editText.text!!.length)
                    return
                }
                if (currentLength == 8) {
                    editText.setText(StringBuilder(currentText).insert(currentText.length - 1, ")").toString())
                    editText.setSelection(editText.text!!.length)
                    return
                }
                if (currentLength == 9) {
                    editText.setText(StringBuilder(currentText).insert(currentText.length - 1, " ").toString())
                    editText.setSelection(editText.text!!.length)
                    return
                }
                if (currentLength == null) {
                    return
                }
                // Example: the thirteen characters 1234567890123 get "-" at index 12, giving
                // 123456789012-3.
                if (currentLength == 13) {
                    editText.setText(StringBuilder(currentText).insert(currentText.length - 1, "-").toString())
                    editText.setSelection(editText.text!!.length)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
