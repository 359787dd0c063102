package app.core

import android.content.Context
import android.widget.EditText
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

/**
 * Makes a text field act as a drop-down button: it takes no typing or cursor and answers taps
 * with its click listener (the contact edit's country and province pickers).
 */
object DropdownHelper {
    fun attachDropdown(field: EditText, delegate: AccessibilityDelegateCompat) {
        ViewCompat.setAccessibilityDelegate(field, delegate)
        setUpAsDropdown(field, field.context)
    }

    fun setUpAsDropdown(field: EditText, @Suppress("UNUSED_PARAMETER") context: Context) {
        field.isFocusable = false
        field.isFocusableInTouchMode = false
        field.isCursorVisible = false
        field.isLongClickable = false
        field.isClickable = true
    }
}
