/*
 * Supplies the contribution summary row layout for this drawer item.
 */
package app.core;

import ca.teldelor.MobileGBRS.R;

public final class ContributionRowLayout extends PlaceholderDrawerItem {

    @Override
    public final int getLayoutRes() {
        return R.layout.item_contribution_summary;
    }

}
