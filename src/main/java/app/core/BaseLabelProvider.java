package app.core;

import android.content.Context;

/**
 * Chooses a label for a claim status. format (also getPaidInfo) picks one of the summaries and
 * getLabel one of the labels; a subclass overrides the set it gives.
 */
public abstract class BaseLabelProvider {

    protected Context getContext() {
        return SurveyApplication.getAppContext();
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles format(ClaimStatus status) {
        switch (status) {
            case PAID:
            case PAID_MEMBER:
            case PAID_MEMBER_DD:
            case PAID_PHARMACY:
            case PAID_THIRD_PARTY:
            case PAID_SERVICE_PROVIDER:
            case PAID_DENTIST:
                return getPaidSummary();
            case SUBMITTED:
            case SUBMITTED_FR:
                return getSubmittedSummary();
            case ADJUSTMENT:
            case ESTIMATE_ADJUSTMENT:
                return getAdjustedSummary();
            case HISTORY_CORRECTION:
                return getCorrectionSummary();
            case PENDING:
            case BEING_PROCESSED:
                return getPendingSummary();
            case ESTIMATE:
            case ESTIMATE_PENDING:
            case ESTIMATE_BEING_PROCESSED:
                return getEstimateSummary();
            default:
                return getAmountSummary();
        }
    }

    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getPaidInfo(ClaimStatus status) {
        return format(status);
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getLabel(ClaimStatus status) {
        switch (status) {
            case PAID:
            case PAID_MEMBER:
            case PAID_MEMBER_DD:
            case PAID_PHARMACY:
            case PAID_THIRD_PARTY:
            case PAID_SERVICE_PROVIDER:
            case PAID_DENTIST:
                return getPaymentAmountLabel();
            case SUBMITTED:
            case SUBMITTED_FR:
                return getNotApplicableLabel();
            case ADJUSTMENT:
            case ESTIMATE_ADJUSTMENT:
                return getPaymentAmountSummary();
            case HISTORY_CORRECTION:
                return getPaymentAmountTitle();
            case PENDING:
            case BEING_PROCESSED:
                return getExpectedPaymentLabel();
            case ESTIMATE:
            case ESTIMATE_PENDING:
            case ESTIMATE_BEING_PROCESSED:
                return getEstimateAmountLabel();
            default:
                return getPaymentAmountHeader();
        }
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getPaidSummary() {
        return null;
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getAmountSummary() {
        return null;
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getSubmittedSummary() {
        return null;
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getAdjustedSummary() {
        return null;
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getCorrectionSummary() {
        return null;
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getPendingSummary() {
        return null;
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getEstimateSummary() {
        return null;
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getPaymentAmountLabel() {
        return null;
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getPaymentAmountSummary() {
        return null;
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getPaymentAmountTitle() {
        return null;
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getPaymentAmountHeader() {
        return null;
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getEstimateAmountLabel() {
        return null;
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getExpectedPaymentLabel() {
        return null;
    }

    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getNotApplicableLabel() {
        return null;
    }
}
