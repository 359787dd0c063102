/*
 * Stateless helpers that check whether contact text holds real content, match postal-code and
 * ten-digit phone patterns, and rewrite postal codes and phone numbers into a normalized form,
 * optionally URL-encoded.
 */
package app.core

import android.net.Uri
import org.apache.commons.lang3.StringEscapeUtils

object ContactFormatter {
    @JvmStatic
    fun isValidText(value: String?): Boolean {
        if (value == null) {
            return false
        }
        // Unescapes Java escapes, drops double quotes and trims, so the input "\"null\"" reduces
        // to null and is rejected.
        val data = StringEscapeUtils.unescapeJava(value).replace("\"", "").trim { it <= ' ' }
        return "null" != data && data.isNotEmpty()
    }

    @JvmStatic
    fun isPostalCode(value: String): Boolean {
        // Letter-digit-letter, an optional space or hyphen, then digit-letter-digit, anchored at
        // both ends: "A1B 2C3" and "A1B2C3" match.
        val pattern = "^[A-Za-z]\\d[A-Za-z][ -]?\\d[A-Za-z]\\d$".toRegex()
        return value.contains(pattern)
    }

    @JvmStatic
    fun isPhoneNumber(value: String): Boolean {
        // Allows optional parentheses around the first three digits and one dash, dot or
        // whitespace between groups, e.g. "(555) 123-4567".
        val pattern = "^\\(?([0-9]{3})\\)?[-.\\s]?([0-9]{3})[-.\\s]?([0-9]{4})$".toRegex()
        return value.contains(pattern)
    }

    @JvmStatic
    fun formatPostalCode(value: String): String {
        return formatPostalCode(value, false)
    }

    @JvmStatic
    fun formatPostalCode(value: String, encoding: Boolean): String {
        val postalCodeBuilder = StringBuilder()
        var data = value.trim().replace("\\s+".toRegex(), " ")
        // Splits a bare six-character code after its third character: "A1B2C3" becomes "A1B 2C3".
        if (value.trim().length == 6) {
            data = data.substring(0, 3) + " " + data.substring(3, data.length)
        }

        if (encoding) {
            // Percent-encodes the result, so "A1B 2C3" comes out as "A1B%202C3".
            postalCodeBuilder.append(Uri.encode(data, "UTF-8"))
        } else {
            postalCodeBuilder.append(data)
        }
        return postalCodeBuilder.toString()
    }

    @JvmStatic
    fun formatPhoneNumber(value: String): String {
        // Keeps digits only: "(555) 123-4567" becomes "5551234567".
        return value.trim().replace("[^0-9]".toRegex(), "")
    }
}
