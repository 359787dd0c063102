/*
 * Opens the contribution category screen from the header row. Each click replaces the fragment
 * tagged "AccountBalanceFragment" with a new ContribCategoryFragment, slides it in from the right
 * and passes the item under "ACCOUNT_ITEM". Unlike AccountDetailClickListener, it does not check
 * the amount.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

final class ContribCategoryClickListener implements View.OnClickListener {
    private app.core.AccountItem item;

    ContribCategoryClickListener(app.core.AccountItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ContribCategoryFragment fragment = app.core.ContribCategoryFragment.Companion.newInstance();
        app.core.AccountItem accountItem = this.item;
        ContainerConfig slideDirection = ContainerConfig.RIGHT;
        app.core.ContribCategoryFragment.Companion factory = app.core.ContribCategoryFragment.Companion;
        String tag = ContribCategoryFragment.Companion.getTag();
        try {
            BaseSurveyActivity activity = (BaseSurveyActivity)view.getContext();
            BaseFragment4 currentFragment = (BaseFragment4)activity.getSupportFragmentManager().findFragmentByTag("AccountBalanceFragment");
            Bundle bundle = new Bundle();
            bundle.putParcelable("ACCOUNT_ITEM", accountItem);
            activity.replaceFragment(currentFragment, fragment, bundle, slideDirection, tag);
        } catch (RuntimeException exception) {
            exception.getLocalizedMessage();
        }
    }
}
