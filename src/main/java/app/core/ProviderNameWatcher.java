/*
 * Forwards each completed edit of the service field to HealthClaimActivity.onProviderNameChanged
 * and skips a null Editable; the before-change and during-change callbacks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

public final class ProviderNameWatcher implements TextWatcher {
    private HealthClaimActivity activity;
    public ProviderNameWatcher(HealthClaimActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void afterTextChanged(Editable s) {
        if(s!=null)
        HealthClaimActivity.onProviderNameChanged(activity, s);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
