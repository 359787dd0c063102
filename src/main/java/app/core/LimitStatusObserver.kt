/*
 * Turns an attachment status string into the form's attachment state. "MANDATORY" requires
 * attachments and "OPTIONAL" offers them. "NOT_ALLOWED" decides from the daily limit and the claim
 * context. Null or any other string changes nothing.
 */
package app.core

internal class LimitStatusObserver(
    private val owner: ClaimFormActivity
) : ResultCallback<String?> {

    override fun onResult(value: String?) {
        val s = value ?: return
        // Dispatch on the hash codes of "MANDATORY", "NOT_ALLOWED" and "OPTIONAL"
        val hashCode = s.hashCode()
        if (hashCode != -1901282887) {
            if (hashCode != -405405700) {
                if (hashCode == 703609696 && s.equals("OPTIONAL")) {
                    owner.setAttachmentState(true, "OPTIONAL")
                    return
                }
            } else if (s.equals("NOT_ALLOWED")) {
                // Even under NOT_ALLOWED, an exceeded daily limit makes attachments required.
                if (UserContext.instance == null) {
                    UserContext.instance = UserContext()
                }
                val userContext = UserContext.instance
                val b = userContext.isDailyLimitIsOver
                if (b) ClaimFormActivity.setAttachmentRequired(owner, true)
                else {
                    // Example: if the limit is not exceeded and the context is "VISION",
                    // attachments become optional; any context outside this list sets required to
                    // false.
                    val ss = arrayOf("WELLNESS", "VISION", "DENTAL", "PARAMEDICAL")
                    val list = ss.asList()
                    if (list.contains(ClaimFormActivity.getClaimContext(owner))) {
                        owner.setAttachmentState(true, "OPTIONAL")
                    } else ClaimFormActivity.setAttachmentRequired(owner, false)
                }
                return
            }
        } else if (s.equals("MANDATORY")) {
            // MANDATORY is the only status here that also marks validation as passed.
            ClaimFormActivity.setValidationPassed(owner)
            ClaimFormActivity.setAttachmentRequired(owner, true)
        }
    }
}
