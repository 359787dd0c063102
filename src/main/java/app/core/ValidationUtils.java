package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;

/**
 * Field checks of the expense forms: a rule per field that shows its error message while the text
 * breaks it, the hint suffixes that mark a field required or optional, and amounts read from text.
 */
public final class ValidationUtils {

    private ValidationUtils() {
    }

    /** Checks the field when it loses focus: a non-empty text that fails the rule shows the error. */
    public static void addValidator(final EditText editText, final String errorMessage, final Function1<String, Boolean> rule) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    String text = String.valueOf(editText.getText());
                    showError(editText, text.length() > 0 && !rule.invoke(text) ? errorMessage : null);
                }
            }
        });
    }

    /** Checks the field on every change: a text that fails the rule shows the error at once. */
    public static void addCheckedValidator(final EditText editText, final String errorMessage, final Function1<String, Boolean> rule) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                showError(editText, rule.invoke(String.valueOf(editable)) ? null : errorMessage);
            }
        });
    }

    /** Adds the required/optional marker after the field's hint. */
    public static void setHint(TextInputLayout layout, String suffix) {
        CharSequence hint = layout.getHint();
        layout.setHint(hint == null || hint.length() == 0 ? suffix : hint + " " + suffix);
    }

    /** The amount in a text such as "12,50" or "$125.50"; blank or unreadable text is 0. */
    public static double toAmount(String text) {
        String number = text.replace(',', '.').replaceAll("[^0-9.\\-]", "");
        try {
            return number.isEmpty() ? 0.0 : Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /** The error shows on the field's TextInputLayout when it has one, else on the field. */
    private static void showError(EditText editText, String error) {
        TextInputLayout layout = null;
        for (View parent = editText; parent.getParent() instanceof View; ) {
            parent = (View) parent.getParent();
            if (parent instanceof TextInputLayout) {
                layout = (TextInputLayout) parent;
                break;
            }
        }
        if (layout != null) {
            layout.setError(error);
            layout.setErrorEnabled(error != null);
        } else {
            editText.setError(error);
        }
    }
}
