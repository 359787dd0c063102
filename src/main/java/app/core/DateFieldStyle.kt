package app.core

import android.content.Context
import android.text.InputType
import android.widget.EditText

/* A date field is filled only through its picker: a tap opens the picker, and no keyboard or cursor shows. */
fun EditText.applyStyle(context: Context) {
    inputType = InputType.TYPE_NULL
    isFocusable = false
    isCursorVisible = false
}
