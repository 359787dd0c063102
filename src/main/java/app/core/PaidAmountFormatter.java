/*
 * Produces claim summary labels for one amount. Each getter reads a title, value text, color
 * string and status text from the context's resources and wraps them in a PaidAmountInfo. Paid,
 * pending and estimate show the formatted amount with a resource title and status. The amount
 * summary shows only the amount, with a single space for title and status. Submitted, adjusted and
 * correction show "-" instead of the amount under the submitted-amount title. Only paid uses
 * claim_paid_value as its color; all other getters use claim_other_value. getContext must return a
 * context before any getter is called.
 */
package app.core;

import ca.teldelor.MobileGBRS.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

/**
 * The ResourceType lint is silenced because the getters pass color ids to getString, which returns
 * the color's text form instead of a packed int.
 */
@SuppressLint("ResourceType")
public final class PaidAmountFormatter extends BaseLabelProvider {

    /**
     * The only per-instance data; the submitted, adjusted and correction summaries ignore it.
     */
    private final double amount;

    public PaidAmountFormatter(double amount) {
        super();
        this.amount = amount;
        // The created AmountFormatter is not kept; the getters call its static formatCurrency.
        new AmountFormatter();
    }

    @Override
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getPaidSummary() {
        String paidTitle = getContext().getString(R.string.label_paid);
        // checkNotNullExpressionValue throws if the value is null; its second argument is only the
        // text used in that error.
        Intrinsics.checkNotNullExpressionValue(paidTitle, "context.getString(\n     …_paid_label\n            )");
        String paidValue = AmountFormatter.formatCurrency(this.amount);
        Intrinsics.checkNotNullExpressionValue(paidValue, "dateUtils.formatCurrency(amount)");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Resources resources = context.getResources();
        // The color comes back as a string, the form PaidAmountInfo stores.
        String paidColor =     resources.getString( R.color.claim_paid_value ).toString();
        String paidClaimStatusText = getContext().getString(R.string.dashboard_claim_status_paid);
        Intrinsics.checkNotNullExpressionValue(paidClaimStatusText, "context.getString(\n     …_label_paid\n            )");
        // PaidAmountInfo already implements ClaimTitles, so this cast always succeeds.
        return (RecentClaimDetailTitlesFactoryImpl.ClaimTitles) new PaidAmountInfo(paidTitle, paidValue, paidColor, paidClaimStatusText);
    }

    @Override
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getAmountSummary() {
        // The amount summary carries only the value and the neutral color.
        String paidValue = AmountFormatter.formatCurrency(this.amount);
        Intrinsics.checkNotNullExpressionValue(paidValue, "dateUtils.formatCurrency(amount)");
        String paidValueColor = getContext().getResources().getString(R.color.claim_other_value).toString();
        // Title and status are single spaces, not empty strings.
        String paidTitle = " ";
        String paidClaimStatusText = " ";
        return (RecentClaimDetailTitlesFactoryImpl.ClaimTitles) new PaidAmountInfo(paidTitle, paidValue, paidValueColor, paidClaimStatusText);
    }

    @Override
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getSubmittedSummary() {
        String paidTitle = getContext().getString(R.string.label_submitted_amount);
        Intrinsics.checkNotNullExpressionValue(paidTitle, "context.getString(\n     …ment_amount\n            )");
        getContext();
        // A fixed dash stands in for the amount in the submitted, adjusted and correction
        // summaries.
        String paidValue = "-";
        Intrinsics.checkNotNullExpressionValue(paidValue, "context.getString(\n     …cable_label\n            )");
        String paidValueColor = getContext().getResources().getString(R.color.claim_other_value).toString();
        String paidClaimStatusText = getContext().getString(R.string.dashboard_claim_status_submitted);
        Intrinsics.checkNotNullExpressionValue(paidClaimStatusText, "context.getString(\n     …itted_label\n            )");
        return (RecentClaimDetailTitlesFactoryImpl.ClaimTitles) new PaidAmountInfo(paidTitle, paidValue, paidValueColor, paidClaimStatusText);
    }

    @Override
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getAdjustedSummary() {
        // Same title, dash and color as getSubmittedSummary; only the status resource differs.
        String paidTitle = getContext().getString(R.string.label_submitted_amount);
        Intrinsics.checkNotNullExpressionValue(paidTitle, "context.getString(\n     …ment_amount\n            )");
        getContext();
        String paidValue = "-";
        Intrinsics.checkNotNullExpressionValue(paidValue, "context.getString(\n     …cable_label\n            )");
        String paidValueColor = getContext().getResources().getString(R.color.claim_other_value).toString();
        String paidClaimStatusText = getContext().getString(R.string.dashboard_claim_status_adjusted);
        Intrinsics.checkNotNullExpressionValue(paidClaimStatusText, "context.getString(\n     …el_adjusted\n            )");
        return (RecentClaimDetailTitlesFactoryImpl.ClaimTitles) new PaidAmountInfo(paidTitle, paidValue, paidValueColor, paidClaimStatusText);
    }

    @Override
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getCorrectionSummary() {
        String paidTitle = getContext().getString(R.string.label_submitted_amount);
        Intrinsics.checkNotNullExpressionValue(paidTitle, "context.getString(\n     …ment_amount\n            )");
        getContext();
        String paidValue = "-";
        Intrinsics.checkNotNullExpressionValue(paidValue, "context.getString(\n     …cable_label\n            )");
        String paidValueColor = getContext().getResources().getString(R.color.claim_other_value).toString();
        getContext();
        // The status is the literal "Correction", so unlike the other getters it does not follow
        // the resource locale.
        String paidClaimStatusText = "Correction";
        Intrinsics.checkNotNullExpressionValue(paidClaimStatusText, "context.getString(\n     …_correction\n            )");
        return (RecentClaimDetailTitlesFactoryImpl.ClaimTitles) new PaidAmountInfo(paidTitle, paidValue, paidValueColor, paidClaimStatusText);
    }

    @Override
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getPendingSummary() {
        // Pending shows the real amount under the generic amount title.
        String paidTitle = getContext().getString(R.string.label_amount);
        Intrinsics.checkNotNullExpressionValue(paidTitle, "context.getString(\n     …mount_label\n            )");
        String paidValue = AmountFormatter.formatCurrency(this.amount);
        Intrinsics.checkNotNullExpressionValue(paidValue, "dateUtils.formatCurrency(amount)");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Resources resources = context.getResources();
        String paidValueColor = resources.getString( R.color.claim_other_value ).toString();
        String paidClaimStatusText = getContext().getString(R.string.dashboard_claim_status_pending);
        Intrinsics.checkNotNullExpressionValue(paidClaimStatusText, "context.getString(\n     …ing_checked\n            )");
        return (RecentClaimDetailTitlesFactoryImpl.ClaimTitles) new PaidAmountInfo(paidTitle, paidValue, paidValueColor, paidClaimStatusText);
    }

    @Override
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getEstimateSummary() {
        // Estimate shows the real amount under the estimated-amount title.
        String paidTitle = getContext().getString(R.string.label_estimated_amount);
        Intrinsics.checkNotNullExpressionValue(paidTitle, "context.getString(\n     …mount_label\n            )");
        String paidValue = AmountFormatter.formatCurrency(this.amount);
        Intrinsics.checkNotNullExpressionValue(paidValue, "dateUtils.formatCurrency(amount)");
        String paidValueColor = getContext().getResources().getString(R.color.claim_other_value).toString();
        String paidClaimStatusText = getContext().getString(R.string.dashboard_claim_status_estimate);
        Intrinsics.checkNotNullExpressionValue(paidClaimStatusText, "context.getString(\n     …el_estimate\n            )");
        return (RecentClaimDetailTitlesFactoryImpl.ClaimTitles) new PaidAmountInfo(paidTitle, paidValue, paidValueColor, paidClaimStatusText);
    }
}
