/*
 * Observes an ApiResult stream and turns each non-null update into the wellness-balance display on
 * WellnessClaimActivity. The shared view model converts the result into a balance. A non-null
 * balance is formatted into the holder text and the balance views are shown; a null balance hides
 * them. Null updates change nothing.
 */
package app.core;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel;

final class WellnessBalanceCallback<T> implements Observer {
    /**
     * The activity whose view model, views and strings each update uses.
     */
    private WellnessClaimActivity activity;

    WellnessBalanceCallback(WellnessClaimActivity wellnessClaimActivity) {
        this.activity = wellnessClaimActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ApiResult apiResult = (ApiResult) obj;
        if (apiResult != null) {
            Double processWellnessBalance = ((SharedViewModel) this.activity.sharedViewModel.getValue()).processWellnessBalance(apiResult);
            if (processWellnessBalance != null) {
                double doubleValue = processWellnessBalance.doubleValue();
                TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.tv_wellness_balance_holder);
                textView.setText(this.activity.getString(2131822010, new Object[]{Double.valueOf(doubleValue)}));
                // Only a positive balance sets the green colour. Zero or a negative value keeps
                // whatever colour the text already has, including green from an earlier update.
                if (doubleValue > ((double) 0)) {
                    ((TextView) this.activity._$_findCachedViewById(R.id.tv_wellness_balance_holder)).setTextColor(ContextCompat.getColor(this.activity, R.color.green_a700));
                }
                // The balance views are shown only after the text is set, so they never appear
                // empty for a non-null balance.
                WellnessClaimActivity.setWellnessBalanceVisible(this.activity, true);
            } else {
                WellnessClaimActivity.setWellnessBalanceVisible(this.activity, false);
            }
        }
    }
}
