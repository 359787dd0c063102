/*
 * Stores a fetched daily limit in the shared UserContext under a per-claim key and updates the
 * class-wide per-expense limit on ClaimFormActivity. A null result changes nothing.
 */
package app.core


import com.teldelor.mobile.gb.models.submitclaim.Dailylimit

internal class DailyLimitObserver(
    private val owner: ClaimFormActivity
) : ResultCallback<Dailylimit?> {

    override fun onResult(value: Dailylimit?) {
        val dailylimit = value
        if (dailylimit != null) {
            val s = ClaimFormActivity.getClaimContext(owner)
            val hashCode = s.hashCode()
            // Dental and vision claims use their own key; all others use the service code
            var s1 = "DENTAL"
            // The key stays "DENTAL" or becomes "VISION" only when both the hash test and the
            // equals check pass; any other context, such as "WELLNESS", falls back to
            // owner.serviceCode.
            if (hashCode != -1762897944) {
                if (hashCode != 2012911730 || !s.equals("DENTAL")) s1 = owner.serviceCode
            } else if (s.equals("VISION")) s1 = "VISION"
            else s1 = owner.serviceCode
            // The first result creates the shared UserContext if it does not exist yet.
            if (UserContext.instance == null) {
                UserContext.instance = UserContext()
            }
            val userContext = UserContext.instance
            val submittedToday = dailylimit.submittedToday
            userContext.limitsByCode.put(s1, submittedToday)
            val d = dailylimit.amount
            userContext.amountsByCode.put(s1, d)
            val limitPerExpense = dailylimit.limitPerExpense
            val result: Unit?
            if (limitPerExpense != null) {
                val doubleValue = limitPerExpense.toDouble()
                val companion = ClaimFormActivity.Companion
                ClaimFormActivity.setDailyLimit(doubleValue)
                result = Unit
            } else result = null
            if (result != null) return
        }
        val result: Unit? = Unit
    }
}
