/*
 * Extension helpers for TextView links and the soft keyboard: makeLinks turns given phrases into
 * clickable spans that run their listeners, and the keyboard helpers go through
 * InputMethodManager.
 */
package app.core

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)

    for (link in links) {

        val clickableSpan = object : ClickableSpan() {

            override fun onClick(view: View) {
                // Resetting the selection clears the tap highlight; the cast works because the
                // text is set as SPANNABLE below.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        // Only the first occurrence gets a span: in "Read the terms", "terms" starts at 9, so the
        // span is 9 to 14. An absent phrase gives -1 and setSpan throws.
        val startIndexOfLink = this.text.toString().indexOf(link.first)
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Without LinkMovementMethod, taps never reach onClick.
    this.movementMethod = LinkMovementMethod.getInstance();
    this.setText(spannableString, TextView.BufferType.SPANNABLE);
}


fun View.showSoftKeyboard() {

    this.requestFocus()

    (this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        // This toggles, so an already visible keyboard can be hidden.
        toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}

fun View.hideSoftKeyboard() {

    (this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        hideSoftInputFromWindow(this@hideSoftKeyboard.windowToken, 0)
    }
}
