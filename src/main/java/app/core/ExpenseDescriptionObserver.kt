/*
 * Copies each observed string into the ac_select_expense_input field. It then rebuilds the field's
 * content description from a looked-up string followed by the field's new text.
 */
package app.core

import androidx.lifecycle.Observer

import androidx.appcompat.widget.AppCompatEditText

import ca.teldelor.MobileGBRS.R

class ExpenseDescriptionObserver<T:String>(private val owner:AddExpenseActivity):Observer<T>{
    override fun onChanged(o: T) {
        owner.findViewById<AppCompatEditText>(R.id.ac_select_expense_input).setText(o)
        // The text is read back from the view after setText, so the description matches what the
        // field now shows.
        owner.findViewById<AppCompatEditText>(R.id.ac_select_expense_input).contentDescription =
            "${owner.getString(2131821091)} ${owner.findViewById<AppCompatEditText>(R.id.ac_select_expense_input).text}"
    }

}
