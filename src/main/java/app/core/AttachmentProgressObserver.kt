/*
 * Handles an attachment result by hiding the upload progress bar, then showing the exit dialog on
 * true or the attachment errors on false.
 */
package app.core

import android.view.View
import android.widget.ProgressBar
import ca.teldelor.MobileGBRS.R

internal class AttachmentProgressObserver(
    private val owner: ClaimFormActivity
) : ResultCallback<Boolean?> {

    override fun onResult(value: Boolean?) {
        val b = value
        val bar = owner.findViewById<ProgressBar>(R.id.attachment_upload_progress)
        val view: View = bar
        view.visibility = View.GONE
        // A null result still hides the bar but opens no dialog.
        if (b != null) {
            if (b) ClaimFormActivity.showExitDialog(owner)
            else ClaimFormActivity.showAttachmentErrors(owner)
        }
    }
}
