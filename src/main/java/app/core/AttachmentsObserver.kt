/*
 * Keeps the attachment section of the claim form in step with the attachment list. Every change
 * first hides the upload spinner, then one of three paths runs. A null list hides the section. A
 * non-empty list shows it, installs a fresh AttachmentListAdapter and marks the form ready to
 * submit. An empty list marks the form not ready and may reveal the optional detail text.
 */
package app.core

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel

internal class AttachmentsObserver(
    val activity: ClaimFormActivity
) : Observer<ArrayList<*>?> {

    override fun onChanged(list: ArrayList<*>?) {

        // First always hide the progress bar
        activity.findViewById<ProgressBar>(R.id.attachment_upload_progress).visibility = View.GONE

        // Handle null
        if (list == null) {
            activity.findViewById<View>(R.id.div6).visibility = View.GONE
            return
        }

        // Non-empty attachments
        if (list.isNotEmpty()) {

            activity.findViewById<View>(R.id.div6).visibility = View.VISIBLE

            activity.updateAttachmentButton(list.size)
            ClaimFormActivity.setSubmitReady(activity,true)
            activity.updateNextButton()

            // A new adapter is built on every change and stored on the activity before the
            // RecyclerView reads it back. Taps on its items go to AttachmentPathHandler.
            ClaimFormActivity.setAttachmentViewAdapter(activity,AttachmentListAdapter(
                attachments = list,
                onItemTap = AttachmentPathHandler(this)
            ))

            // Count is read but not used
            list.size
            val rv = activity.findViewById<RecyclerView>(R.id.recycle_view_attachments)!!

            rv.visibility = View.VISIBLE
            rv.adapter = ClaimFormActivity.getAttachmentViewAdapter(activity)

            activity.findViewById<TextView>(R.id.lbl_required_indicator).visibility = View.GONE
            return
        }

        // Empty attachments
        activity.findViewById<View>(R.id.div6).visibility = View.VISIBLE
        ClaimFormActivity.setSubmitReady(activity,false)
        activity.updateNextButton()

        activity.findViewById<RecyclerView>(R.id.recycle_view_attachments).visibility = View.GONE

        val vmList =
            (activity.sharedViewModel.value as SharedViewModel)
                .attachments
                .value as ArrayList<*>?

        // Show the optional detail when the shared view model holds no attachments
        if (vmList != null) {
            // When the view-model list is empty, the optional detail appears only if
            // hasBlockingIssues is true. A null list shows it unconditionally.
            if (vmList.isEmpty() && ClaimFormActivity.hasBlockingIssues(activity)) {
                activity.showOptionalDetail()
            }
        } else {
            activity.showOptionalDetail()
        }
    }
}
