package app.core;

import com.teldelor.mobile.gb.models.RecentClaims.Claim;

import java.util.List;

/**
 * The combined-claim screen as ClaimStatus.ClaimStatusPresenter fills it (SuperClaimsActivity).
 */
public interface ClaimView {
    void setBenefitType(String benefitType);

    void setStatus(String paidValue, String statusDescription, String paidValueColor);

    void showClaims(List<Claim> claims);
}
