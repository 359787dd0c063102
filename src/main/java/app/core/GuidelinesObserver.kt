/*
 * Shows the guidelines HTML in the optional-detail label after removing spanGuideLines paragraphs.
 * The greedy .* can only match within one line, and there it spans from the first such opening tag
 * to the last closing span-paragraph.
 */
package app.core

import androidx.core.text.HtmlCompat

import android.widget.TextView
import androidx.lifecycle.Observer
import ca.teldelor.MobileGBRS.R

class GuidelinesObserver(
    private val fragment: ClaimFormActivity
) : Observer<String> {

    override fun onChanged(guidelines: String) {

        val res = Regex("<p><span id=\"spanGuideLines\">.*</span></p>")

        fragment.findViewById<TextView>(R.id.lbl_optnl_dtl).text =
            HtmlCompat.fromHtml(
                guidelines.replace(res, ""), 0
            )
    }
}
