/*
 * On each text change, re-checks the other-coverage amount first and then runs the full input
 * check, in that order. The before-change and after-change callbacks do nothing.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher

class TextChangeRefresher(private val owner:AddExpenseActivity):TextWatcher{
    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        owner.validateOtherCoverageAmount()
        owner.validateInputs()
    }

}
