/*
 * Re-runs the dental screen's full validation on every change to the procedure code text, so a
 * blank code disables Next as soon as it is cleared; the before and after callbacks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

public final class ProcedureCodeWatcher implements TextWatcher {
    private DentalExpenseActivity activity;
    
    public ProcedureCodeWatcher(DentalExpenseActivity dentalExpenseActivity) {
        this.activity = dentalExpenseActivity;
    }
    
    @Override
    public void afterTextChanged(final Editable editable) {
    }
    
    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        this.activity.validateInputs();
    }
}
