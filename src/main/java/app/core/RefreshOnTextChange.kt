/*
 * Calls owner.validateInputs on every text change, whatever changed. The before-change and
 * after-change callbacks do nothing.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher

class RefreshOnTextChange(private val owner:AddExpenseActivity):TextWatcher{
    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        owner.validateInputs()
    }

}
