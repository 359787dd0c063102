package app.core;

import com.teldelor.mobile.gb.models.RecentClaims.Claim;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Receives claim-loading lifecycle events. onClaimsLoaded delivers the claim list with three
 * string-keyed maps of claims or dates.
 */
public interface ClaimsCallback {
    public void onLoadStart();
    public void onLoadComplete();
    public void onLoadError();
    public void onRefresh();

    public void onClaimsLoaded(final ArrayList<Claim> claims,
                               final HashMap<String, ArrayList<Claim>> claimDetails,
                               final HashMap<String, ArrayList<Date>> statusRelatedClaims,
                               final HashMap<String, ArrayList<Date>> ytdRelatedClaims);
}
