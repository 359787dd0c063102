package app.core;

import ca.teldelor.MobileGBRS.R;

/**
 * Background and icon of a claim row's status: paid claims and denied claims have their own, every
 * other status the standard background with no icon.
 */
public final class StatusIconFormatter extends BaseLabelProvider {

    @Override
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles format(ClaimStatus status) {
        if (status.name().startsWith("PAID")) {
            return new StatusIconInfo("paid", R.drawable.bg_claim_status_paid, "paid", R.drawable.ic_paid_small_24_x_24);
        }
        if (status == ClaimStatus.DENIED) {
            return new StatusIconInfo("denied", R.drawable.bg_claim_status_denied, "denied", R.drawable.warning_icon);
        }
        return new StatusIconInfo("standard", R.drawable.bg_claim_status);
    }
}
