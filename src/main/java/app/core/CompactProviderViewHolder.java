package app.core;

import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.gb.models.submitclaim.Provider;

/**
 * A provider row in the short form: name and one line of address. The whole row is clickable.
 */
public final class CompactProviderViewHolder extends ClickableViewHolder<Provider> {
    public final View clickableView;
    private final TextView name;
    private final TextView address;

    public CompactProviderViewHolder(View itemView) {
        super(itemView);
        this.clickableView = itemView;
        this.name = itemView.findViewById(R.id.provider_name);
        this.address = itemView.findViewById(R.id.provider_address);
    }

    @Override
    public void bind(Provider provider) {
        name.setText(provider.getProviderDisplay());
        address.setText(provider.getAddressLine1() + ", " + provider.getCity() + ", " + provider.getProvince() + " " + provider.getPostalCode());
    }
}
