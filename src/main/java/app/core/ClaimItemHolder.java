/*
 * Holds one claim row's views together with the claim and its display data. The constructor stores
 * the row view, context, claim, view type, super-claim count and date pair, and derives
 * claimStatus from the claim's status code. The view fields start unset.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelor.mobile.gb.models.RecentClaims.Claim;

import kotlin.Pair;

/**
 * Plain holder for one claim row. Its view fields are public; ClaimsAdapter fills them in.
 */
public final class ClaimItemHolder {
    public LinearLayout claimStatusLayout;
    public LinearLayout superClaimLayout;
    public LinearLayout patientIconLayout;
    public LinearLayout paidStatusLayout;
    public TextView benefitTypeDescription;
    public TextView benefitDates;
    public TextView submittedValue;
    public TextView submittedTitle;
    public TextView patientName;
    public TextView paidValue;
    public TextView paidTitle;
    public TextView superClaimNumber;
    public Context context;
    public ImageView claimStatusIcon;
    public TextView claimStatusText;
    public int superClaimCount;
    public View rootView;
    public Claim claim;
    public int viewType;
    public Pair<String, String> superClaimDates;
    public ClaimStatus claimStatus;

    /**
     * All arguments are kept as given. The claim must be non-null because its status code is read
     * here.
     */
    public ClaimItemHolder(View view, Context context, Claim recentClaim, int viewType, int superClaimCount, Pair<String, String> superClaimDates) {
        super();
        new RecentClaimsUseCases.ClaimLabels();
        new AmountFormatter();
        this.rootView = view;
        this.context = context;
        this.claim = recentClaim;
        this.viewType = viewType;
        this.superClaimCount = superClaimCount;
        this.superClaimDates = superClaimDates;
        // The status is converted once, at construction, through ClaimStatus.valueOf. A holder
        // therefore keeps the status of the claim it was built with, even if that claim's code
        // changes later.
        this.claimStatus = ClaimStatus.valueOf(recentClaim.getStatusCode());
    }
}
