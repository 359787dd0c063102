package app.core

import androidx.lifecycle.Observer
import com.teldelor.mobile.gb.models.submitclaim.ExpenseType

/**
 * The claim type's expense types, as the server listed them, become the choices the expense screen
 * offers (ClaimFormActivity.expenseTypes, "|"-separated); none clears them.
 */
class ExpenseTypesObserver(private val activity: ClaimFormActivity) : Observer<List<ExpenseType>?> {
    override fun onChanged(value: List<ExpenseType>?) {
        activity.expenseTypes = value.orEmpty().sortedBy { it.sortOrder }.joinToString("|") { it.resultValue }
    }
}
