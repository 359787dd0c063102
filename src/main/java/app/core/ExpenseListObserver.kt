/*
 * Renders the claim form's expense section from an observed expense list, keeping its state in
 * ClaimFormActivity fields and the shared UserContext. A non-empty list shows the list with a new
 * adapter, sets the reimbursement and saved-expense flags, works out the confirm-date switch and
 * provider validation, and refreshes the totals and the next button. It then hides the totals for
 * health claims or a single OUTOFCOUNTRYPROVINCE expense. A null or empty list hides the section,
 * resets the switch, the limit error and the provider flags, marks attachments optional and shows
 * the add-expense button.
 */
package app.core

import android.view.View
import androidx.lifecycle.Observer
import com.teldelor.mobile.gb.models.submitclaim.ClaimTypes
import com.teldelor.mobile.gb.models.submitclaim.Expense

class ExpenseListObserver<T>(private val fragment: ClaimFormActivity) : Observer<T> {
    override fun onChanged(o: T) {
        val expenseList = o as ArrayList<Expense>?
        fragment.cnfrmDateVisible = false

        //The list was cleared: reset the expense state
        if(expenseList == null) {
            fragment.reimburseEnabled = false
            fragment.hasSavedExpenses = false
            fragment.resetExpenseLimitExceeded()
            fragment.providerValidated = false
            UserContext.getInstance().isVisible = false
            fragment.expense_daily_limit_err.visibility = View.GONE
            fragment.setAttachmentState(true, "OPTIONAL")
        }

        // A null list runs the reset above and then the else branch, so its reset steps run twice;
        // an empty list takes only the else branch.
        if (expenseList != null && expenseList.size > 0) {
            fragment.hasSavedExpenses = true
            fragment.reimburseEnabled = true
            fragment.expensesRecyclerView.visibility = View.VISIBLE
            // Each update builds a new adapter over the new list, with selection routed back to
            // the form.
            fragment.expensesRecyclerView.adapter = ExpenseListAdapter(expenseList, SelectedIndexHandler(fragment))
            fragment.lbl_total_amt_expense.visibility = View.VISIBLE
            fragment.total_amt_holder.visibility = View.VISIBLE
            fragment.div_expense_items.visibility = View.VISIBLE

            fragment.handleExpenseResult(expenseList.size)

            // While the flag is still false, each expense with a non-null lastPaidByProv sets it
            // to the negation. For example, [true, false] leaves it false after the first item and
            // true after the second, so one false value is enough. Service dates are parsed as
            // yyyy-MM-dd, and null dates are dropped.
            val dateList = expenseList.mapNotNull {
                it.lastPaidByProv?.apply { if (!fragment.cnfrmDateVisible) fragment.cnfrmDateVisible = !this }
                it.serviceDate?.let { s -> AmountFormatter.parseDate(s, "yyyy-MM-dd") }
            }

            //Only evaluated when a daily limit is configured
            if (ClaimFormActivity.dailyLimit > -1) fragment.providerValidated = expenseList.asSequence()
                    .filter(FeeThresholdPredicate).iterator().hasNext()

            // These run after the flags above are set for this list.
            fragment.updateConfirmDateSwitch()
            fragment.updateTotals(expenseList)
            fragment.updateNextButton()

            //Hide the expense totals for health claims
            if (fragment.claimType === ClaimTypes.HEALTH) {
                // These steps run after the totals were made visible above, so for health claims
                // they override that and also block adding expenses.
                fragment.lbl_expenses.setText(2131821279)
                fragment.disableAddExpense()
                fragment.expense_err.visibility = View.GONE
                fragment.total_amt_holder.visibility = View.GONE
                fragment.expense_daily_limit_err.visibility = View.GONE
                fragment.lbl_total_amt_expense.visibility = View.GONE
            }

            //Hide the expense totals for a single OUTOFCOUNTRYPROVINCE expense
            if(fragment.serviceCode == "OUTOFCOUNTRYPROVINCE" && expenseList.size == 1) {
                fragment.disableAddExpense()
                fragment.expense_err.visibility = View.GONE
                fragment.total_amt_holder.visibility = View.GONE
                fragment.expense_daily_limit_err.visibility = View.GONE
                fragment.lbl_total_amt_expense.visibility = View.GONE
            }

            // With one expense the claim total is hidden, and with two or more it is shown.
            fragment.claim_total_holder.visibility = if (expenseList.size == 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        else {
            // Runs for a null or empty list and returns every expense control to its initial
            // state.
            fragment.reimburseEnabled = false
            fragment.div_expense_items.visibility = View.GONE
            val size = expenseList?.size
            fragment.cnfrmDateVisible = false
            fragment.hasSavedExpenses = false
            fragment.updateNextButton()
            fragment.expensesRecyclerView.visibility = View.GONE
            fragment.lbl_total_amt_expense.visibility = View.GONE
            fragment.total_amt_holder.visibility = View.GONE
            fragment.switch_cnfrm_date.isChecked = false
            fragment.hideProvinceDate()
            fragment.switch_cnfrm_date.visibility = View.GONE
            fragment.showAddExpenseButton()
            fragment.expense_err.visibility = View.GONE

            fragment.resetExpenseLimitExceeded()
            fragment.providerValidated = false
            UserContext.getInstance().isVisible = false
            fragment.expense_daily_limit_err.visibility = View.GONE
            fragment.setAttachmentState(true, "OPTIONAL")
        }
    }
}
