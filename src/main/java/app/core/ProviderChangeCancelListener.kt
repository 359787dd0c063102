/*
 * Handles the cancel button of the provider-change dialog: it records a Cancel event when
 * analytics is enabled and then cancels the dialog.
 */
package app.core

import android.content.DialogInterface

class ProviderChangeCancelListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        val analyticsConfig = AnalyticsConfig.getInstance()
        val otherEventProperties = mapOf("gb.submit.claim.form.changed.provider" to "Cancel")

        //Track event if enabled
        if (analyticsConfig.enabled) {
            Analytics.track("gb.form.change.provider.popup.triggered", otherEventProperties)
        }
        dialog.cancel()
    }

}
