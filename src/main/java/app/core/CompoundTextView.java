/*
 * Adds nothing to TextInputEditText; its three constructors pass straight to the matching
 * superclass ones, so it can be inflated from layouts or built in code.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The app's text input field.
 */
public class CompoundTextView extends TextInputEditText {

    public CompoundTextView(Context context) {
        super(context);
    }

    public CompoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
