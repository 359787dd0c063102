/*
 * Setters that the claim detail presenter calls to fill its screen: the status, the submitted,
 * eligible and paid titles and amounts as preformatted strings, the service lines, dates and claim
 * info, the statement download or archive state, and an error dialog. The eligible and paid
 * amounts each have a value setter plus not-applicable and description variants.
 */
package app.core;

import java.io.File;
import java.util.List;

import com.teldelor.mobile.gb.models.RecentClaims.LineItem;

/**
 * The claim detail screen as its presenter fills it (RecentClaimDetailsActivity).
 */
public interface ClaimDetailView {
    void setPaidStatus(boolean paid);

    void setAmountsNotApplicable(boolean hasAmount);

    void showServiceLines(List<LineItem> lineItems, String statusCode, boolean isReSubmission);

    void setClaimStatus(String title);

    void setSubmittedTitle(String submittedTitle);

    void setSubmittedAmount(String submittedAmount);

    void setEligibleTitle(String eligibleTitle);

    void setEligibleAmount(String eligibleAmount);

    void setEligibleAmountNotApplicable();

    void setEligibleAmountDescription();

    void setPaidTitle(String paidTitle);

    void setPaidAmount(String paidAmount);

    void setPaidAmountNotApplicable();

    void setPaidAmountDescription();

    void setPaidText(String paidText);

    void setPaidDate(String paidDate, String accPaidDate);

    void setClaimInfo(String claimInfoText);

    void showStatementDownload();

    void showStatementArchived();

    void openStatementPdf(File filename);

    void setAuditDates(String dueDate, String audDate);

    void showErrorDialog();
}
