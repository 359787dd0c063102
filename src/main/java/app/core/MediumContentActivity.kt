/*
 * Shows two pages of text in one screen, both passed in through the launching intent as a title
 * and HTML body each. onCreate reads the extras into fields, fills the toolbar title, header and
 * body with the first page, and labels the two buttons with the two titles. The authorization
 * button swaps in the second page, hides both buttons and sets contentType to PRIVACY_POLICY.
 * onSupportNavigateUp checks that field to decide between restoring the first page and leaving.
 * contentType is the one field that changes after onCreate, and onCreate must set it before either
 * handler can run.
 */
package app.core

import ca.teldelor.MobileGBRS.R

import androidx.core.text.HtmlCompat

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

class MediumContentActivity : BaseActivity2() {

    private lateinit var contentTitle: String
    private lateinit var text: String
    private lateinit var secondTitle: String
    private lateinit var secondText: String
    /**
     * Starts as the value passed under "MEDIUM_CONTENT_TYPE", then switches between PRIVACY_POLICY
     * and TERMS_CONDITIONS to track which page is showing.
     */
    private lateinit var contentType: ClaimConstants.ConsentType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_medium_content)

        contentTitle = intent.getStringExtra(ClaimConstants.MEDIUM_CONTENT_TITLE)
        text = intent.getStringExtra(ClaimConstants.MEDIUM_CONTENT_TEXT)
        secondTitle = intent.getStringExtra(ClaimConstants.MEDIUM_CONTENT_SECOND_TITLE)
        secondText = intent.getStringExtra(ClaimConstants.MEDIUM_CONTENT_SECOND_TEXT)
        // The cast throws if the extra is absent or of another type, so callers must supply a
        // ConsentType here.
        contentType = intent.getSerializableExtra("MEDIUM_CONTENT_TYPE") as ClaimConstants.ConsentType

        // Each title is used as a format pattern with "h" as its one argument; a title without
        // format specifiers comes back unchanged.
        contentTitle.format("h").apply formatted@{
            findViewById<View>(R.id.mediumContentToolbar).apply {
                setSupportActionBar(findViewById(R.id.main_toolbar))
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setHomeAsUpIndicator(R.drawable.cmd_close)

                findViewById<TextView>(R.id.toolbar_title).apply {
                    text = this@formatted.format("h")
                    contentDescription = "${this@formatted} ${resources.getString(R.string.accessibility_heading)}"
                }
            }
        }

        findViewById<TextView>(R.id.terms_and_conditions_button).apply {
            setOnClickListener(TermsClickListener(this@MediumContentActivity))
        }

        findViewById<TextView>(R.id.authorization_button).apply {
            setOnClickListener {
                this@MediumContentActivity.findViewById<TextView>(R.id.mediumContentHeader).apply {
                    text = secondTitle.format("h")
                }
                this@MediumContentActivity.findViewById<TextView>(R.id.mediumContentText).apply {
                    text = HtmlCompat.fromHtml(secondText.format("a"), 0)
                }
                this@MediumContentActivity.findViewById<TextView>(R.id.toolbar_title).apply {
                    text = secondTitle.format("h")
                }

                // The buttons only belong on the first page, so they go away while the second page
                // shows; onSupportNavigateUp brings them back.
                hideButtons()
                // This switch makes onSupportNavigateUp restore the first page instead of closing the
                // screen.
                contentType = ClaimConstants.ConsentType.PRIVACY_POLICY

                supportActionBar?.setHomeAsUpIndicator(R.drawable.cmd_back)
            }
        }

        // Together these leave both buttons visible, except for CONSENT_AUTHORIZATION, where the
        // check below hides them again.
        hideButtons()
        showButtons()

        if(contentType == ClaimConstants.ConsentType.CONSENT_AUTHORIZATION) {
            hideButtons()
        }

        findViewById<TextView>(R.id.mediumContentHeader).apply {
            text = contentTitle.format("h")
        }

        findViewById<TextView>(R.id.mediumContentText).apply {
            // The body is parsed as HTML with flags 0, which is legacy mode, so markup in the
            // extra renders as styled text.
            text = HtmlCompat.fromHtml(this@MediumContentActivity.text.format("a"), 0)
        }

        findViewById<TextView>(R.id.terms_and_conditions_button).apply {
            // The button labels use the raw titles, without the format step applied to the header.
            text = contentTitle
        }

        findViewById<TextView>(R.id.authorization_button).apply {
            text = secondTitle
        }

        findViewById<TextView>(R.id.mediumContentHeader).apply {
            // This reads the header text set above, so it must run after that assignment. For
            // example, a header "Terms" gets the description "Terms" followed by the heading
            // string.
            contentDescription = "${this.text} ${this@MediumContentActivity.getString(R.string.accessibility_heading)}"
        }
    }

    private fun showButtons() {
        findViewById<TextView>(R.id.terms_and_conditions_button).visibility = View.VISIBLE
        findViewById<TextView>(R.id.authorization_button).visibility = View.VISIBLE
    }

    private fun hideButtons() {
        findViewById<TextView>(R.id.terms_and_conditions_button).visibility = View.GONE
        findViewById<TextView>(R.id.authorization_button).visibility = View.GONE
    }

    // From the privacy policy, going up returns to the terms instead of closing the screen.
    override fun onSupportNavigateUp(): Boolean {
        // On the second page, this restores the first page's text, close icon and buttons, and
        // sets TERMS_CONDITIONS so the next up press leaves.
        if(contentType == ClaimConstants.ConsentType.PRIVACY_POLICY) {
            contentType = ClaimConstants.ConsentType.TERMS_CONDITIONS

            findViewById<TextView>(R.id.mediumContentHeader).apply {
                text = contentTitle.format("h")
            }

            findViewById<TextView>(R.id.mediumContentText).apply {
                text = HtmlCompat.fromHtml(this@MediumContentActivity.text.format("a"), 0)
            }

            supportActionBar?.setHomeAsUpIndicator(R.drawable.cmd_close)

            findViewById<TextView>(R.id.toolbar_title).apply {
                text = contentTitle.format("h")
            }

            showButtons()

            // Returning false reports that no up navigation happened, so the screen stays open.
            return false
        } else {
            // Any other type, including CONSENT_AUTHORIZATION, closes the screen the same way as
            // the back key.
            onBackPressed()
            return true
        }
    }

    /**
     * Holds the activity so the intent can be built from its context and started from it.
     */
    private class TermsClickListener(private val activity: MediumContentActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            val intent = Intent(activity, TermsOfUseActivity::class.java)
            intent.putExtras(*emptyArray<Pair<String, Any?>>())
            activity.startActivity(intent)
        }
    }
}
