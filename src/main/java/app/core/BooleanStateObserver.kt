/*
 * Ends a loading state from a Boolean result: true dismisses the progress dialog, false calls
 * hideLoading, and null does nothing.
 */
package app.core

internal class BooleanStateObserver(
    private val owner: ClaimFormActivity
) : ResultCallback<Boolean?> {

    override fun onResult(value: Boolean?) {
        val b = value
        if (b != null) {
            val booleanValue = b
            if (booleanValue) owner.dismissProgressDialog()
            else if (!booleanValue) owner.hideLoading()
        }
    }
}
