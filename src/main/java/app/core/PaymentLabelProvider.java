/*
 * Supplies claim detail labels by reading string resources through the context from
 * BaseLabelProvider and wrapping each one in a RecentClaimDetailLineTitle. Every call builds a new
 * title object.
 */
package app.core;

import ca.teldelor.MobileGBRS.R;

public final class PaymentLabelProvider extends BaseLabelProvider {

    @Override // app.core.BaseLabelProvider
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getPaymentAmountLabel() {
        // The label, summary, title and header methods all read recent_claims_payment_amount, so
        // they return the same text. Changing one of them alone means giving it its own resource.
        String paymentLabel = getContext().getString(R.string.recent_claims_payment_amount);
        return new RecentClaimDetailLineTitle(paymentLabel);
    }

    @Override // app.core.BaseLabelProvider
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getPaymentAmountSummary() {
        String paymentSummary = getContext().getString(R.string.recent_claims_payment_amount);
        return new RecentClaimDetailLineTitle(paymentSummary);
    }

    @Override // app.core.BaseLabelProvider
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getPaymentAmountTitle() {
        String paymentTitle = getContext().getString(R.string.recent_claims_payment_amount);
        return new RecentClaimDetailLineTitle(paymentTitle);
    }

    @Override // app.core.BaseLabelProvider
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getPaymentAmountHeader() {
        String paymentHeader = getContext().getString(R.string.recent_claims_payment_amount);
        return new RecentClaimDetailLineTitle(paymentHeader);
    }

    @Override // app.core.BaseLabelProvider
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getEstimateAmountLabel() {
        // The estimate label and the expected payment label each read a resource of their own.
        String estimateLabel = getContext().getString(R.string.mb_claims_estimate_amount_label);
        return new RecentClaimDetailLineTitle(estimateLabel);
    }

    @Override // app.core.BaseLabelProvider
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getExpectedPaymentLabel() {
        String paymentLabel = getContext().getString(R.string.expected_payment);
        return new RecentClaimDetailLineTitle(paymentLabel);
    }

    @Override // app.core.BaseLabelProvider
    public final RecentClaimDetailTitlesFactoryImpl.ClaimTitles getNotApplicableLabel() {
        getContext();
        // The not-applicable label is the fixed text "-" rather than a resource, so it does not
        // vary with the locale.
        String notApplicableLabel = "-";
        return new RecentClaimDetailLineTitle(notApplicableLabel);
    }
}
