/*
 * Reacts to each non-null service type posted in the claim session. It asks the shared view model
 * which provider view applies to that type. It then passes the second value of the returned pair
 * both to provider-selection analytics and to the loader that fetches the service's attachment
 * flag into the same view model.
 */
package app.core;

import androidx.lifecycle.Observer;
import kotlin.Pair;

import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel;

final class ProviderMessageObserver<T> implements Observer {
    private HealthClaimActivity activity;

    ProviderMessageObserver(HealthClaimActivity healthClaimActivity) {
        this.activity = healthClaimActivity;
    }

    @Override
    public final void onChanged(Object value) {
        String it = (String) value;
        if (it != null) {
            Pair result = ((SharedViewModel) activity.sharedViewModel.getValue()).showProviderViewHealthClaimTypeSelection(it);
            new ClaimsAnalytics();
            ClaimsAnalytics.trackProviderSelection((String) result.getSecond());
            new AttachmentFlagLoader();
            AttachmentFlagLoader.fetchServiceAttachmentFlag((String) result.getSecond(), (SharedViewModel) activity.sharedViewModel.getValue());
        }

    }
}
