/*
 * Shows the orthotics hover message from the shared view model in the extra text view. Each
 * non-null value replaces the text and makes the view visible, and a null value leaves the view
 * unchanged.
 */
package app.core;

import androidx.lifecycle.Observer;

import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

final class ExtraTextObserver<T> implements Observer {
    private HealthClaimActivity activity;

    ExtraTextObserver(HealthClaimActivity healthClaimActivity) {
        this.activity = healthClaimActivity;
    }

    @Override
    public final void onChanged(Object value) {
        String resTxt = (String) value;
        if (resTxt != null) {
            ((TextView) activity._$_findCachedViewById(R.id.extra_text)).setText((CharSequence) resTxt);
            TextView extra_text = (TextView) activity._$_findCachedViewById(R.id.extra_text);
            extra_text.setVisibility(View.VISIBLE);
        }

    }
}
