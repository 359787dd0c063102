/*
 * Closes the dialog on any button press and ignores the button index.
 */
package app.core

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
