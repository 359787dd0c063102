/*
 * On click, clears focus in the activity and copies the expenseDuration string array into a list.
 * It then opens an ExpenseTypeDialog with false, the current text of ac_select_length_input, an
 * empty list and those duration options.
 */
package app.core

import androidx.appcompat.widget.AppCompatEditText

import android.view.View
import ca.teldelor.MobileGBRS.R
import java.util.ArrayList
import java.util.Arrays

class ExpenseDurationClickListener(private val owner:AddExpenseActivity):View.OnClickListener{
    override fun onClick(v: View?) {
        owner.clearAllFocus()
        val array = owner.resources.getStringArray(R.array.expenseDuration)
        val copy = Arrays.copyOf(array, array.size)
        val list = if(copy.isNotEmpty()) copy.asList() else emptyList()
        ExpenseTypeDialog(
                false, owner.findViewById<AppCompatEditText>(R.id.ac_select_length_input).text.toString(), ArrayList<String>(), ArrayList(list)
        ).ˏ(owner.ॱˊ(),"")
    }

}
