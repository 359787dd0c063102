/*
 * Copies each observed string into ac_select_length_input. It then sets the field's content
 * description to a looked-up string followed by the text the view now holds.
 */
package app.core

import androidx.lifecycle.Observer

import ca.teldelor.MobileGBRS.R

class LengthContentDescriptionUpdater<T:String>(private val owner:AddExpenseActivity):Observer<T> {
    override fun onChanged(o: T) {
        owner.findViewById<CompoundTextView>(R.id.ac_select_length_input).setText(o)
        owner.findViewById<CompoundTextView>(R.id.ac_select_length_input).contentDescription =
            "${owner.getString(2131821091)} ${owner.findViewById<CompoundTextView>(R.id.ac_select_length_input).text}"
    }

}
