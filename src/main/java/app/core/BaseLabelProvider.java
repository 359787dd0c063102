/*
 * Maps a claim status to one of seven status groups and returns what the subclass supplies for
 * that group, in two sets: summaries through format and getPaidInfo, and labels through getLabel.
 * Both entry points share the private byGroup switch and pass it bound method references, so the
 * subclass's overrides are the ones that run. Every hook here returns null, so a subclass that
 * overrides nothing gets null for every status.
 */
package app.core;

import android.content.Context;

import java.util.function.Supplier;

/**
 * Chooses a label for a claim status. format (also getPaidInfo) picks one of the summaries and
 * getLabel one of the labels; a subclass overrides the set it gives.
 */
public abstract class BaseLabelProvider {

    /**
     * Subclasses can read strings through this; it comes from SurveyApplication.getAppContext
     * rather than from a screen.
     */
    protected Context getContext() {
        return SurveyApplication.getAppContext();
    }

    /**
     * The argument order fixes the groups. Paid goes to getPaidSummary, then come submitted,
     * adjusted, history correction, pending and estimate, and every other status goes to
     * getAmountSummary.
     */
    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles format(ClaimStatus status) {
        return byGroup(status, this::getPaidSummary, this::getSubmittedSummary, this::getAdjustedSummary,
                this::getCorrectionSummary, this::getPendingSummary, this::getEstimateSummary, this::getAmountSummary);
    }

    /**
     * Final and delegating, so a subclass that overrides format changes this result too.
     */
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getPaidInfo(ClaimStatus status) {
        return format(status);
    }

    /**
     * Example: PAID_DENTIST falls in the paid group and yields getPaymentAmountLabel, SUBMITTED_FR
     * yields getNotApplicableLabel, and an ungrouped status yields getPaymentAmountHeader.
     */
    public RecentClaimDetailTitlesFactoryImpl.ClaimTitles getLabel(ClaimStatus status) {
        return byGroup(status, this::getPaymentAmountLabel, this::getNotApplicableLabel, this::getPaymentAmountSummary,
                this::getPaymentAmountTitle, this::getExpectedPaymentLabel, this::getEstimateAmountLabel, this::getPaymentAmountHeader);
    }

    /**
     * The statuses fall in groups that share a summary and a label: paid, submitted, adjusted,
     * history correction, pending, estimate, and every other status.
     */
    private static RecentClaimDetailTitlesFactoryImpl.ClaimTitles byGroup(ClaimStatus status,
            Supplier<RecentClaimDetailTitlesFactoryImpl.ClaimTitles> paid,
            Supplier<RecentClaimDetailTitlesFactoryImpl.ClaimTitles> submitted,
            Supplier<RecentClaimDetailTitlesFactoryImpl.ClaimTitles> adjusted,
            Supplier<RecentClaimDetailTitlesFactoryImpl.ClaimTitles> correction,
            Supplier<RecentClaimDetailTitlesFactoryImpl.ClaimTitles> pending,
            Supplier<RecentClaimDetailTitlesFactoryImpl.ClaimTitles> estimate,
            Supplier<RecentClaimDetailTitlesFactoryImpl.ClaimTitles> other) {
        // Only the chosen supplier is run. A null status throws NullPointerException here, as
        // switching on a null enum does.
        switch (status) {
            case PAID:
            case PAID_MEMBER:
            case PAID_MEMBER_DD:
            case PAID_PHARMACY:
            case PAID_THIRD_PARTY:
            case PAID_SERVICE_PROVIDER:
            case PAID_DENTIST:
                return paid.get();
            case SUBMITTED:
            case SUBMITTED_FR:
                return submitted.get();
            case ADJUSTMENT:
            case ESTIMATE_ADJUSTMENT:
                return adjusted.get();
            case HISTORY_CORRECTION:
                return correction.get();
            case PENDING:
            case BEING_PROCESSED:
                return pending.get();
            case ESTIMATE:
            case ESTIMATE_PENDING:
            case ESTIMATE_BEING_PROCESSED:
                return estimate.get();
            // Every ClaimStatus constant not listed above lands here.
            default:
                return other.get();
        }
    }

    /**
     * Each group hook defaults to null; the caller receives null unless the subclass overrides the
     * hook for that group.
     */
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
