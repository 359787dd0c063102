/*
 * Cleans up and checks the text typed into the activity's lbl_amt_edit field. If a second decimal
 * separator is typed at the end, it is removed. The amount is then re-validated. Non-empty text
 * switches the other-coverage controls on, and empty text switches them off and clears the field's
 * error. Null text throws NullPointerException.
 */
package app.core

import com.google.android.material.textfield.TextInputLayout

import android.text.Editable
import android.text.TextWatcher
import ca.teldelor.MobileGBRS.R

class AmountInputWatcher(private val owner:AddExpenseActivity):TextWatcher{
    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s == null)
            throw NullPointerException()

        // a separator typed at the end is removed when the text before it already holds one
        if (s.isNotEmpty()) {
            // Scans every character except the last and stops at the first '.' or ','. For
            // example, "12.5," finds '.' in "12.5", so the text becomes "12.5" with the cursor at
            // 4. "12," has no earlier separator, so it stays as typed.
            char@ for(i in s.subSequence(0, s.length - 1).toString().toCharArray()){
                if(i == '.' || i == ','){
                    if(listOf(".", ",").contains(s.toString().toCharArray()[s.toString().length -1].toString())){
                        owner.findViewById<CompoundTextView>(R.id.lbl_amt_edit).setText(s.subSequence(0, s.length - 1).toString())
                        (owner.findViewById<CompoundTextView>(R.id.lbl_amt_edit)).setSelection(s.length-1)
                    }
                    break@char
                }
            }
        }

        if(s.toString().isNotEmpty()){
            owner.validateAmount(owner.findViewById(R.id.lbl_amt_edit))
            owner.setOtherCoverageEnabled(true)
        }else {
            owner.setOtherCoverageEnabled(false)
            owner.findViewById<TextInputLayout>(R.id.lbl_amt_input).setError("")
            owner.findViewById<TextInputLayout>(R.id.lbl_amt_input).setErrorEnabled(false)
        }
        // The full input check runs after every change, whether the text is empty or not.
        owner.validateInputs()
    }

}
