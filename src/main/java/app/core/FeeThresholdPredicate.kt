package app.core


import com.teldelor.mobile.gb.models.submitclaim.Expense
import kotlin.jvm.internal.Lambda

internal object FeeThresholdPredicate : Lambda<Boolean>(1), Function1<Expense, Boolean> {
    override fun invoke(expense: Expense): Boolean {
        // A null fee counts as 0.0. The test is strict, so a fee equal to dailyLimit fails.
        val feeCharged = expense.feeCharged
        val d = if (feeCharged != null) feeCharged.toDouble() else 0.0
        val companion = ClaimFormActivity.Companion
        return d > ClaimFormActivity.dailyLimit
    }
}
