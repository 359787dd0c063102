package app.core;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The text input layout that the claim and profile forms declare their fields with.
 */
public class ClaimLayout extends TextInputLayout {

    public ClaimLayout(Context context) {
        super(context);
    }

    public ClaimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
