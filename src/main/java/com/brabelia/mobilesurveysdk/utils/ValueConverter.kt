/*
 * Converts values to and from text: stringifyValue handles String, Int, Double and Date and
 * returns null for any other type, while parseValue turns text back into the requested class and
 * returns null for null input, an unmatched class or text that does not parse.
 */
package com.brabelia.mobilesurveysdk.utils

import com.brabelia.mobilesurveysdk.dates.ExtensionsKt
import java.util.Date

object ValueConverter {
    fun <T> stringifyValue(value: T): String? {
        return when (value) {
            is String -> value
            is Int, is Double -> value.toString()
            is Date -> ExtensionsKt.toPayload(value)
            else -> null
        }
    }

    fun <T> parseValue(targetType: Class<T>, value: String?): T? {
        @Suppress("UNCHECKED_CAST")
        return when (value) {
            null -> null
            else -> {
                when (targetType) {
                    Double::class.java -> value.toDoubleOrNull()
                    String::class.java -> value
                    Int::class.java -> value.toIntOrNull()
                    // An exception thrown while parsing is caught here and becomes null.
                    Date::class.java -> runCatching { DateHelper.INSTANCE.parseUtc(value) }.getOrNull()
                    else -> null
                } as T
            }
        }
    }
}
