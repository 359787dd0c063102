package app.core

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import ca.teldelor.MobileGBRS.R

/**
 * Asks whether to leave the contact edit and lose the changes (MemberProfileEditActivity, request code 1): yes returns RESULT_OK with LEAVE_YES_NO = true; no
 * or back returns nothing.
 */
class ValidationErrorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this)
            .setMessage(R.string.contact_edit_leave_question)
            .setPositiveButton(R.string.btn_yes) { _, _ ->
                setResult(RESULT_OK, Intent().putExtra("LEAVE_YES_NO", true))
                finish()
            }
            .setNegativeButton(R.string.btn_no) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }
}
