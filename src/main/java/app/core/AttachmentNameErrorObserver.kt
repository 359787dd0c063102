/*
 * Reacts to an observed Boolean name-length flag: true records an analytics event when enabled and
 * shows the name-length error text, while false restores the form's usual required indicator.
 */
package app.core

import androidx.lifecycle.Observer
import ca.teldelor.MobileGBRS.R

class AttachmentNameErrorObserver<T>(private val fragment: ClaimFormActivity) : Observer<T> {
    override fun onChanged(o: T) {

        // A null value does nothing, and a non-Boolean value makes this cast throw.
        val it = o as Boolean?
        it?.let {
            if (it) {


                //Track error if enabled
                val analyticsConfig = AnalyticsConfig.getInstance()
                val eventProperties_filesize_error = mapOf("gb.submitted.claim.attachments.error" to "Name Too Long")
                if(analyticsConfig.enabled) {
                    Analytics.track("gb.submitted.claim.attachments.error", eventProperties_filesize_error)
                }
                fragment.setRequiredText(fragment.getString(R.string.attchmnt_name_lngth_err))
            }
            else
                fragment.updateRequiredIndicator()
        }
    }
}
