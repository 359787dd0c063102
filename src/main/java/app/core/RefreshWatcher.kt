/*
 * Re-runs the activity's full input check on each text change. The other two TextWatcher callbacks
 * are empty.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher

class RefreshWatcher(private val owner:AddExpenseActivity):TextWatcher{
    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        owner.validateInputs()
    }

}
