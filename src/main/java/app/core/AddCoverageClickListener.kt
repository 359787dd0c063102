/*
 * Opens an attachment on the observer's fragment with a successful result's data when clicked.
 */
package app.core

import android.view.View

class AddCoverageClickListener(private val item: ApiResult<*>, private val parent: CoveredPersonsObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cast throws ClassCastException if the item is not ApiResult.Success.
        parent.fragment.openAttachment((item as ApiResult.Success).data)
    }
}
