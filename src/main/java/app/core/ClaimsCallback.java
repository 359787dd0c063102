/*
 * Contract for a claims screen: the implementer is told to show an empty state, a connection error
 * or a server error, is asked to retry or refresh, and receives the loaded claims.
 */
package app.core;

import com.teldelor.mobile.gb.models.RecentClaims.Claim;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public interface ClaimsCallback {
    public void showEmptyState();
    public void onRetry();
    public void showConnectionError();
    public void showServerError();
    public void onRefresh();

    /**
     * Delivers the claim list together with three maps from a string key to claims or to dates.
     */
    public void onClaimsLoaded(final ArrayList<Claim> claims,
                               final HashMap<String, ArrayList<Claim>> claimDetails,
                               final HashMap<String, ArrayList<Date>> statusRelatedClaims,
                               final HashMap<String, ArrayList<Date>> ytdRelatedClaims);
}
