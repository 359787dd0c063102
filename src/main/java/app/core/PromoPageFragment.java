package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

/**
 * One page of the promo dialog: the promo's title and description, from the NOTIF_PROMO_TITLE and
 * NOTIF_PROMO_DESC arguments.
 */
public final class PromoPageFragment extends BaseFragment2 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promo_page, container, false);
        Bundle args = getArguments();
        if (args != null) {
            ((TextView) view.findViewById(R.id.notifPromoTitle)).setText(args.getString("NOTIF_PROMO_TITLE"));
            ((TextView) view.findViewById(R.id.notifPromoDesc)).setText(args.getString("NOTIF_PROMO_DESC"));
        }
        return view;
    }
}
