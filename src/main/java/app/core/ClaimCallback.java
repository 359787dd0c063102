package app.core;

import com.teldelor.mobile.gb.models.RecentClaims.Claim;

import java.util.List;

/**
 * What the combined-claim screen asks of its presenter (ClaimStatus.ClaimStatusPresenter).
 */
public interface ClaimCallback {
    void setClaims(List<Claim> claims);

    void bind(PaidAmountFormatter formatter);

    void unbind();

    String getStatusCode2();
}
