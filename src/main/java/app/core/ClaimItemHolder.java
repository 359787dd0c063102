package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelor.mobile.gb.models.RecentClaims.Claim;

/**
 * Plain holder for one claim row. Its view fields are public and are not filled in here.
 */
public final class ClaimItemHolder {
    public LinearLayout detailsLayout;
    public LinearLayout firstRowLayout;
    public LinearLayout secondRowLayout;
    public LinearLayout thirdRowLayout;
    public TextView titleView;
    public TextView dateView;
    public TextView valueView;
    public TextView policyView;
    public TextView labelView;
    public TextView amountView;
    public TextView noteView;
    public TextView footerView;
    public Context context;
    public ImageView statusIcon;
    public TextView statusView;
    public int count;
    public View view;
    public Claim claim;
    public int position;
    public KeyValueMap<String, String> labels;
    public ClaimStatus status;

    public ClaimItemHolder(View view, Context context, Claim recentClaim, int position, int count, KeyValueMap<String, String> listLabels) {
        super();
        new ClaimTexts.ClaimLabels();
        new AmountFormatter();
        this.view = view;
        this.context = context;
        this.claim = recentClaim;
        this.position = position;
        this.count = count;
        this.labels = listLabels;
        // The status is resolved once, from the claim's status code, when the holder is built.
        this.status = ClaimStatus.valueOf(recentClaim.getStatusCode());
    }
}
