/*
 * Opens the detail screen for one account row: on click it replaces the fragment tagged
 * "AccountBalanceFragment" with a new AccountDetailFragment and hands it the item under
 * "ACCOUNT_ITEM".
 */
package app.core;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

final class AccountDetailClickListener implements View.OnClickListener {
    private app.core.AccountItem item;

    AccountDetailClickListener(app.core.AccountItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A zero amount makes the click do nothing; the amount must not be null here.
        if (this.item.amount.doubleValue() != 0.0) {
            AccountDetailFragment fragment = AccountDetailFragment.newInstance();
            try {
                BaseSurveyActivity activity = (BaseSurveyActivity)view.getContext();
                BaseFragment4 currentFragment = (BaseFragment4)activity.getSupportFragmentManager().findFragmentByTag("AccountBalanceFragment");
                Bundle bundle = new Bundle();
                bundle.putParcelable("ACCOUNT_ITEM", this.item);
                activity.replaceFragment(currentFragment, fragment, bundle, (ContainerConfig)null, "AccountDetailFragment");
            } catch (RuntimeException exception) {
                Log.e("AccountDetailClickListener", "Unable to open account detail", exception);
            }
        }
    }
}
