/*
 * Shows the terms-of-use screen. The agreement and message strings are joined and rendered as
 * HTML, with clickable links, in one TextView. The toolbar serves as the action bar, and its home
 * button enables returning.
 */
package app.core

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ca.teldelor.MobileGBRS.R

class TermsOfUseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_of_use)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        setTitle(R.string.terms_of_use)
        val actionBar = this.supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
        }
        actionBar?.show()
        val terms_of_use = "${getString(R.string.terms_of_use_agreement)}${getString(R.string.terms_of_use_message)}"
        // On API 24 and above the legacy mode is requested explicitly; older versions use the
        // single-argument fromHtml.
        val _terms_of_use = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(terms_of_use, Html.FROM_HTML_MODE_LEGACY)
        else
            Html.fromHtml(terms_of_use)
        findViewById<TextView>(R.id.terms_of_use_text)!!.text = _terms_of_use
        val s = findViewById<TextView>(R.id.terms_of_use_text)!!
        // LinkMovementMethod makes the links inside the rendered HTML respond to taps.
        s.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.terms_of_use_text)!!.invalidate()
    }

    /**
     * Every menu item, including the home button, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }
}
