package com.brabelia.mobilesurveysdk.ui.questions

import android.text.Spanned
import com.brabelia.mobilesurveysdk.dates.ExtensionsKt.toSpanned

/**
 * Object represent display text of a Question.
 *
 * It will automatically parse and cache the parsed data of the text, thus to be used by multiple times during rendering.
 *
 * @property hasStyle Specify if this text contains styling tag / style option
 */
class QuestionText @JvmOverloads constructor(rawText: String, val hasStyle: Boolean = true) {
    /**
     * The text is parsed once here. get() still converts and trims it on every call, so
     * whitespace-only text counts as empty.
     */
    private val cachedSpan: Spanned = toSpanned(rawText, hasStyle)

    /**
     * Get the plain text, trimmed
     */
    fun get() = cachedSpan.toString().trim()

    /**
     * Get the Spanned object of a question text
     */
    fun getSpanned() = cachedSpan

    /**
     * Check if this text only contains empty characters
     * @return true for empty text
     */
    fun isEmpty() = get().isEmpty()
}
