/*
 * Rejects any edit that would leave the field outside up to five digits, optionally followed by a
 * dot or comma and up to two more digits.
 */
package app.core

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext

internal class DecimalInputFilter : InputFilter {

    private val mPattern: Pattern = Pattern.compile("^\\d{0,5}([\\.,](\\d{0,2})?)?$")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {

        // The candidate text replaces dest[dstart, dend) with source[start, end). For example,
        // typing 7 after 123.4 gives 123.47, which matches, while 123.456 fails, so an empty
        // string is returned to drop the insert.
        val matcher3 = mPattern.matcher(StringBuilder(dest.toString().substring(0, dstart))
                .append(source.toString().substring(start, end))
                .append(dest.toString().substring(dend, dest.toString().length)).toString())
        if (!matcher3.matches()) {
            return ""
        }
        return source
    }

    class CoroutineContextHolder(@JvmField var context: CoroutineContext)

    companion object {
        init {
            // Compiled once on class load; the result is not used.
            Pattern.compile("\\d+\\.\\d+")
        }
    }
}
