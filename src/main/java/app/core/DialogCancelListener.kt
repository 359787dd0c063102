/*
 * On any dialog cancel, sets the session's placement and attachment validity values to false; one
 * object instance serves every dialog.
 */
package app.core

import android.content.DialogInterface

internal object DialogCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        val session = ClaimSession.INSTANCE
        ClaimSession.getPlacementValid().value = false
        ClaimSession.getAttachmentsValid().value = false
    }
}
