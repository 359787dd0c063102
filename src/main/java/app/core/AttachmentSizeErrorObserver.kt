/*
 * Reacts to an observed Boolean attachment-size flag: true records an analytics event when enabled
 * and shows the size error text, while false restores the form's usual required indicator.
 */
package app.core

import androidx.lifecycle.Observer
import ca.teldelor.MobileGBRS.R

class AttachmentSizeErrorObserver<T>(private val fragment: ClaimFormActivity) : Observer<T> {
    override fun onChanged(o: T) {

        // A null value does nothing, and a non-Boolean value makes this cast throw.
        val it = o as Boolean?
        it?.let {
            if (it) {


                //Track error if enabled
                val analyticsConfig = AnalyticsConfig.getInstance()
                val eventProperties_filesize_error = mapOf("gb.submitted.claim.attachments.error" to "File Too Large")
                if(analyticsConfig.enabled) {
                    Analytics.track("gb.submitted.claim.attachments.error", eventProperties_filesize_error)
                }
                fragment.setRequiredText(fragment.getString(R.string.attachment_size_error))
            }
            else
                fragment.updateRequiredIndicator()
        }
    }
}
