package app.core;

import com.teldelor.mobile.gb.models.RecentClaims.Claim;

/**
 * What the claim detail screen asks of its presenter.
 */
public interface ClaimDetailContract {
    void detach();

    void bindClaim(Claim claim);

    void updateStatus(String statusCode);

    ClaimStatus getStatus();

    String getStatusLabel();

    void loadDocument();

    int getAdjustmentType();

    void bindDetails(RecentClaimDetailTitlesFactory recentClaimDetailTitlesFactory);
}
