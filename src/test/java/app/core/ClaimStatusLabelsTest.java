package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The recent-claims labels chosen by claim status: a submitted claim line has no paid figure
 * yet, and a claim row shows its paid amount only once the claim is processed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SurveyApplication.class)
public class ClaimStatusLabelsTest {

    @Test
    public void submittedLinesShowADashAsPaidTitle() {
        RecentClaimDetailLineTitle title = (RecentClaimDetailLineTitle) new PaymentLabelProvider().getLabel(ClaimStatus.SUBMITTED);
        assertEquals("-", title.title);
    }

    @Test
    public void onlyProcessedClaimsShowTheirPaidAmount() {
        PaidAmountInfo paid = (PaidAmountInfo) new PaidAmountFormatter(12.5).format(ClaimStatus.PAID_MEMBER);
        PaidAmountInfo submitted = (PaidAmountInfo) new PaidAmountFormatter(12.5).format(ClaimStatus.SUBMITTED);
        assertEquals(AmountFormatter.formatCurrency(12.5), paid.paidValue);
        assertEquals("-", submitted.paidValue);
    }
}
