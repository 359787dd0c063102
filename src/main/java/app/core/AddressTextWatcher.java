/*
 * Validates the address field as the user types. After each edit it checks the text against a
 * pattern of letters, digits, whitespace, hyphens and dots. It then shows either error or helper
 * text on the address input layout, stores the result in the activity's valid flag and asks the
 * activity to refresh its search button.
 */
package app.core;

import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import android.text.Editable;
import android.text.TextWatcher;

public final class AddressTextWatcher implements TextWatcher {
    private ProvinceSearchActivity activity;

    @Override
    public final void afterTextChanged(Editable editable) {
        CharSequence input = (CharSequence) String.valueOf(editable);
        Regex regex = new Regex("[a-zA-Z0-9\\s\\-.]+");
        Intrinsics.checkParameterIsNotNull(input, "input");
        // Empty text counts as valid here, so clearing the field restores the helper text. The
        // search button still ends up disabled because updateSearchButton also requires non-empty
        // text.
        if (!regex.matches(input) && (((CharSequence) String.valueOf(editable)).length() > 0 ? 1 : 0) != 0) {
            TextInputLayout inputLayout = (TextInputLayout) this.activity.findCachedView(ca.teldelor.MobileGBRS.R.id.address_search_layout);
            Intrinsics.checkExpressionValueIsNotNull(inputLayout, "address_search_layout");
            inputLayout.setError((CharSequence) this.activity.getString(2131821275));
            ProvinceSearchActivity.setAddressValid(this.activity, false);
        } else {
            TextInputLayout inputLayout = (TextInputLayout) this.activity.findCachedView(ca.teldelor.MobileGBRS.R.id.address_search_layout);
            Intrinsics.checkExpressionValueIsNotNull(inputLayout, "address_search_layout");
            inputLayout.setHelperText((CharSequence) this.activity.getString(2131820825));
            ProvinceSearchActivity.setAddressValid(this.activity, true);
        }
        // This runs after the flag is stored in both branches, so the button state always reflects
        // the current edit.
        ProvinceSearchActivity.updateSearchButton(this.activity);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public AddressTextWatcher(ProvinceSearchActivity activity) {
        this.activity = activity;
    }
}
