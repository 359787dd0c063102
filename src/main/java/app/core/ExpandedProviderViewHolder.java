/*
 * Binds one provider to a row of the full provider list, writing its name, address and phone
 * number into three text views. The row's root view is kept as the click target.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.gb.models.submitclaim.Provider;

/**
 * A provider row in the full form: name, address lines and phone number. The whole row is
 * clickable.
 */
public final class ExpandedProviderViewHolder extends ClickableViewHolder<Provider> {
    public final View clickableView;
    private final TextView name;
    private final TextView address;
    private final TextView phone;

    public ExpandedProviderViewHolder(View itemView) {
        super(itemView);
        this.clickableView = itemView;
        this.name = itemView.findViewById(R.id.provider_name);
        this.address = itemView.findViewById(R.id.provider_address);
        this.phone = itemView.findViewById(R.id.provider_phone);
    }

    @Override
    public void bind(Provider provider) {
        name.setText(provider.getProviderDisplay());
        // An empty second line adds nothing, so the address takes two lines instead of three.
        // getAddressLine2 must not return null, as isEmpty is called on it.
        String line2 = provider.getAddressLine2().isEmpty() ? "" : provider.getAddressLine2() + "\n";
        address.setText(provider.getAddressLine1() + "\n" + line2 + provider.getCity() + ", " + provider.getProvince() + " " + provider.getPostalCode());
        // Phone parts join as "(area) prefix-suffix", for example "(613) 555-0100".
        phone.setText("(" + provider.getPhoneNumberArea() + ") " + provider.getPhoneNumberPrefix() + "-" + provider.getPhoneNumberSuffix());
    }
}
