package app.core

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import ca.teldelor.MobileGBRS.R

/**
 * Asks a yes/no question over the screen that started it: yes returns RESULT_OK with the answer's
 * extra set to true; no or back returns nothing.
 */
abstract class YesNoQuestionActivity(private val question: Int, private val answerExtra: String) : AppCompatActivity() {
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = AlertDialog.Builder(this)
            .setMessage(question)
            .setPositiveButton(R.string.btn_yes) { _, _ ->
                setResult(RESULT_OK, Intent().putExtra(answerExtra, true))
                finish()
            }
            .setNegativeButton(R.string.btn_no) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }
}
