/*
 * Checks the number_of_input field on every text change. An empty field has its error turned off.
 * A value outside 1 to 9 shows a formatted error on number_of_layout. After either case, the
 * activity re-checks all inputs. The text is read from the view itself, not from s.
 */
package app.core

import com.google.android.material.textfield.TextInputLayout

import android.text.Editable
import android.text.TextWatcher
import ca.teldelor.MobileGBRS.R

class NumberOfInputWatcher(private val owner:AddExpenseActivity) :TextWatcher{
    override fun afterTextChanged(s: Editable?) = Unit
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if(owner.findViewById<CompoundTextView>(R.id.number_of_input).text.toString().isNotEmpty()){
            // Text that is not a whole number or overflows Int is treated as 0, so it shows the error.
            val amount = owner.findViewById<CompoundTextView>(R.id.number_of_input).text.toString().toIntOrNull() ?: 0
            // Only 1 through 9 pass. "0", "10" and "-3" fail, and so does "abc", which reads as 0.
            // "5" turns the error off.
            if ((amount <= 0) or (9 < amount)){
                owner.findViewById<TextInputLayout>(R.id.number_of_layout).setErrorEnabled(true)
                // The number_of_error format gets the layout's hint. When hints are disabled it
                // gets the text "null" instead, because null.toString() yields "null".
                owner.findViewById<TextInputLayout>(R.id.number_of_layout).setError(String.format(
                    owner.getString(R.string.number_of_error), owner.findViewById<TextInputLayout>(R.id.number_of_layout).let{
                        layout->
                        if(layout.isHintEnabled) layout.hint else null
                    }.toString()
                ))
            }else owner.findViewById<TextInputLayout>(R.id.number_of_layout).setErrorEnabled(false)
        }else owner.findViewById<TextInputLayout>(R.id.number_of_layout).setErrorEnabled(false)
        // This runs for empty, valid and invalid text alike.
        owner.validateInputs()
    }

}
