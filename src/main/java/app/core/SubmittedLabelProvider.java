package app.core;

import ca.teldelor.MobileGBRS.R;

/**
 * Title of a claim line's submitted amount: the estimated amount for estimates, the submitted
 * amount for every other status.
 */
public final class SubmittedLabelProvider extends BaseLabelProvider {

    @Override
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getLabel(ClaimStatus status) {
        if (status == ClaimStatus.ESTIMATE || status == ClaimStatus.ESTIMATE_PENDING
                || status == ClaimStatus.ESTIMATE_BEING_PROCESSED) {
            return new RecentClaimDetailLineTitle(getContext().getString(R.string.label_estimated_amount));
        }
        return new RecentClaimDetailLineTitle(getContext().getString(R.string.label_submitted_amount));
    }
}
