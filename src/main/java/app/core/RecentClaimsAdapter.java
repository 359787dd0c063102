/*
 * Binds claims to rows of a single layout, looking up each view by id on every bind. All rows
 * share one status, parsed once in the constructor, so the paid title, value and colour from
 * PaidAmountFormatter follow that status, not the claim's own. Each row shows the date range,
 * service or benefit, submitted amount and paid amount.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldelor.mobile.gb.models.RecentClaims.Claim;

import java.util.ArrayList;
import java.util.List;

public final class RecentClaimsAdapter extends RecyclerView.Adapter {

    public List<Claim> claims = new ArrayList<>();
    /**
     * A single status for the whole list, used in place of each claim's own status.
     */
    private ClaimStatus claimType;
    private Context context;

    public ClaimItemClickListener clickListener;
    private LayoutInflater inflater;

    @Override
    public int getItemCount() {
        return this.claims.size();
    }

    public RecentClaimsAdapter(Context context, String status) {
        new RecentClaimsUseCases.ClaimLabels();
        this.inflater = LayoutInflater.from(context);
        // valueOf needs the exact name of a ClaimStatus constant; any other string throws
        // IllegalArgumentException, and null throws NullPointerException.
        this.claimType = ClaimStatus.valueOf(status);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The same layout serves every view type.
        View inflate = this.inflater.inflate(2131493195, viewGroup, false);
        return new ClaimViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ClaimViewHolder recentClaimViewHolder = (ClaimViewHolder) viewHolder;
        Claim claim = this.claims.get(position);
        // Formatted with the adapter-wide claimType, so every row uses the same paid title and
        // colour rules.
        PaidAmountInfo paidAmountInfo = (PaidAmountInfo) new PaidAmountFormatter(claim.getPaidAmount().doubleValue()).format(this.claimType);
        String formatDateRange = RecentClaimsUseCases.ClaimLabels.range(claim.getStartDate(), claim.getEndDate());
        TextView textView = (TextView) recentClaimViewHolder.itemView.findViewById(ca.teldelor.MobileGBRS.R.id.claimDate);
        textView.setText(formatDateRange);
        // The spoken version joins the same range to a label string.
        String formatDateRangeDescription = RecentClaimsUseCases.ClaimLabels.rangeWithLabel(claim.getStartDate(), claim.getEndDate(), this.context.getString(2131820840));
        TextView textView2 = (TextView) recentClaimViewHolder.itemView.findViewById(ca.teldelor.MobileGBRS.R.id.claimDate);
        textView2.setContentDescription(formatDateRangeDescription);
        // Uses serviceOrBenefit, whereas ClaimsAdapter uses distinctServiceOrBenefit.
        String category = RecentClaimsUseCases.ClaimLabels.serviceOrBenefit(claim);
        TextView textView3 = (TextView) recentClaimViewHolder.itemView.findViewById(ca.teldelor.MobileGBRS.R.id.claimCategory);
        textView3.setText(category);
        String string = this.context.getString(2131820843, RecentClaimsUseCases.ClaimLabels.serviceOrBenefit(claim));
        TextView textView4 = (TextView) recentClaimViewHolder.itemView.findViewById(ca.teldelor.MobileGBRS.R.id.claimCategory);
        textView4.setContentDescription(string);
        String string2 = this.context.getString(2131821920);
        TextView textView5 = (TextView) recentClaimViewHolder.itemView.findViewById(ca.teldelor.MobileGBRS.R.id.claimSubmited);
        textView5.setText(string2);
        new AmountFormatter();
        // Always the claim's own submitted amount; there is no grouping in this adapter.
        String formatCurrency = AmountFormatter.formatCurrency(claim.getSubmittedAmount());
        TextView textView6 = (TextView) recentClaimViewHolder.itemView.findViewById(ca.teldelor.MobileGBRS.R.id.claimSubmitedAmout);
        textView6.setText(formatCurrency);
        String str = paidAmountInfo.paidTitle;
        TextView textView7 = (TextView) recentClaimViewHolder.itemView.findViewById(ca.teldelor.MobileGBRS.R.id.claimPaid);
        textView7.setText(str);
        String str2 = paidAmountInfo.paidValue;
        TextView textView8 = (TextView) recentClaimViewHolder.itemView.findViewById(ca.teldelor.MobileGBRS.R.id.claimPaidAmout);
        textView8.setText(str2);
        String str3 = paidAmountInfo.paidValueColor;
        ((TextView) recentClaimViewHolder.itemView.findViewById(ca.teldelor.MobileGBRS.R.id.claimPaidAmout)).setTextColor(Color.parseColor(str3));
        ClaimItemClickListener itemClickListener = this.clickListener;
        // Reassigned on each bind so that recycled holders use the current listener.
        recentClaimViewHolder.clickListener = itemClickListener;
        // Only a "-" placeholder gets a spoken description in place of the dash.
        if (paidAmountInfo.paidValue.equals("-")) {
            String string3 = this.context.getString(2131820615);
            TextView textView9 = (TextView) recentClaimViewHolder.itemView.findViewById(ca.teldelor.MobileGBRS.R.id.claimPaidAmout);
            textView9.setContentDescription(string3);
        }
    }
}
