/*
 * Each text change triggers owner.validateInputs, regardless of the text or positions passed in.
 * Nothing happens before or after the change.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher

class SimpleRefreshWatcher(private val owner:AddExpenseActivity):TextWatcher{
    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        owner.validateInputs()
    }

}
