/*
 * When the dialog button is pressed, copies the activity's live covered person into the shared
 * view model and closes the dialog.
 */
package app.core

import android.content.DialogInterface
import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel

internal class CoveredPersonClickListener(
    private val owner: ClaimFormActivity
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        (owner.sharedViewModel.value as SharedViewModel).setCoveredPerson(ClaimFormActivity.getLiveCoveredPerson(owner))
        di.dismiss()
    }
}
