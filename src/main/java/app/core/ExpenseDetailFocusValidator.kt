package app.core

import com.google.android.material.textfield.TextInputLayout

import androidx.appcompat.widget.AppCompatEditText

import android.view.View
import ca.teldelor.MobileGBRS.R

class ExpenseDetailFocusValidator(private val detailField:AppCompatEditText,private val owner: AddExpenseActivity):View.OnFocusChangeListener{
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Checked only when focus leaves the field.
        if (!hasFocus) {
            val sValue =
                owner.findViewById<AppCompatEditText>(R.id.lbl_expense_detail_edit).text.toString()
            // Empty text already counts as under 6 characters; this sets the error, or
            // clears it when the text is long enough.
            if(sValue.isEmpty() || sValue.count()<6){
                owner.findViewById<TextInputLayout>(R.id.lbl_expense_detail)
                    .setError(detailField.resources.getString(2131821733))
            } else {
                owner.findViewById<TextInputLayout>(R.id.lbl_expense_detail).setError(null)
            }
        }
    }

}
