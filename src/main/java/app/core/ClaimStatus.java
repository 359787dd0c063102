/*
 * Lists claim status codes and holds a presenter that shows the leading claim of a list. setClaims
 * must come before bind, which sorts the list in place, reads the first claim's code as a
 * ClaimStatus, and passes benefit type, status and the claim list to the view.
 */
package app.core;

import com.teldelor.mobile.gb.models.RecentClaims.Claim;
import com.teldelor.mobile.gb.models.RecentClaims.ClaimComparator;

import java.util.Collections;
import java.util.List;

public enum ClaimStatus {
    HISTORY_CORRECTION,
    ESTIMATE_ADJUSTMENT,
    ADJUSTMENT,
    PAID_MEMBER_DD,
    PAID_PHARMACY,
    PAID_THIRD_PARTY,
    PAID_SERVICE_PROVIDER,
    PAID_DENTIST,
    PAID_MEMBER,
    PENDING,
    DENIED,
    UNDETERMINED,
    ESTIMATE_PENDING,
    ESTIMATE,
    ESTIMATE_BEING_PROCESSED,
    BEING_PROCESSED,
    SUBMITTED,
    SUBMITTED_FR,
    PAID;

    public static final class ClaimStatusPresenter implements ClaimCallback {
        private ClaimView view;
        private List<Claim> claims;

        private ClaimStatusPresenter() {
        }

        public ClaimStatusPresenter(ClaimView view) {
            this.view = view;
        }

        @Override
        public final void setClaims(List<Claim> claims) {
            this.claims = claims;
        }

        @Override
        public final void bind(PaidAmountFormatter formatter) {
            Collections.sort(this.claims, new ClaimComparator());

            // the first claim after sorting decides what is shown
            String resultText = this.claims.get(0).getStatusCode();
            // valueOf needs the exact constant name, so an unknown code throws
            // IllegalArgumentException; an empty list already fails at get(0).
            ClaimStatus status = ClaimStatus.valueOf(resultText);

            PaidAmountInfo info = (PaidAmountInfo) formatter.getPaidInfo(status);

            this.view.setBenefitType(this.claims.get(0).getBenefitTypeDescription());
            String paidValue = "";
            // An amount is shown only for ESTIMATE or for codes containing PAID, such as
            // PAID_PHARMACY; otherwise the empty string goes to the view.
            if (status == ESTIMATE || this.claims.get(0).getStatusCode().contains("PAID")) {
                AmountFormatter formatter1 = new AmountFormatter();
                paidValue = formatter1.formatCurrency(this.claims.get(0).getTotalPaidAmount());
            }
            this.view.setStatus(paidValue, this.claims.get(0).getStatusDescription(), info.paidValueColor);
            this.view.showClaims(this.claims);
        }

        @Override
        public final void unbind() {
            // Calling bind after this would fail, as view is null.
            view = null;
        }

        @Override
        public final String getStatusCode2() {
            return claims.get(0).getStatusCode();
        }
    }
}
