package app.core;

import ca.teldelor.MobileGBRS.R;

/**
 * Builds the claim detail texts for a status: the status as heading, the paid title of the row
 * summary as amount title, the eligible title over the amounts; submitted claims and estimates
 * hide their status description and date, and only adjustments show the claim info text.
 */
public final class RecentClaimDetailTitlesFactory extends BaseLabelProvider {

    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles titlesFor(ClaimStatus status) {
        PaidAmountInfo summary = (PaidAmountInfo) new PaidAmountFormatter(0.0).format(status);
        boolean processed = status != ClaimStatus.SUBMITTED && status != ClaimStatus.SUBMITTED_FR
                && status != ClaimStatus.ESTIMATE;
        String statusLabel = "hidden";
        if (status == ClaimStatus.ADJUSTMENT || status == ClaimStatus.HISTORY_CORRECTION) {
            statusLabel = getContext().getString(R.string.recent_claims_adjustment_info);
        }
        return new RecentClaimDetailTitles(summary.claimStatusText,
                getContext().getString(R.string.label_eligible_amount), summary.paidTitle,
                processed ? "visible" : "hidden", "hidden", statusLabel);
    }
}
