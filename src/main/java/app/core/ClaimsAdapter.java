/*
 * Binds a list of claims to RecyclerView rows, each inflated from one layout and held in a
 * ClaimViewHolder. How a row looks depends on three maps keyed by position: expandedPositions
 * picks view type 1, superClaimCounts gives the group count and extraInfo gives the group's date
 * pair. onBindViewHolder builds a ClaimItemHolder, looks up its views, then fills in dates,
 * benefit type, patient, amounts and the status text, icon and background. Callers must fill these
 * maps for each position before the row is bound.
 */
package app.core;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Pair;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelor.mobile.gb.models.RecentClaims.Claim;
import com.teldelor.mobile.gb.models.RecentClaims.LineItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class ClaimsAdapter extends RecyclerView.Adapter {

    /**
     * Backing list; its size is the item count, and positions index both into it and into the maps
     * below.
     */
    public List<Claim> claims = new ArrayList<>();
    private Context context;

    public ClaimItemClickListener clickListener;
    private int defaultViewType;

    /**
     * Elements are typed as Object, so lookups box the position with Integer.valueOf to match the
     * Integer elements that were added.
     */
    public TreeSet<Object> expandedPositions = new TreeSet<>();

    /**
     * Group size per position; onBindViewHolder unboxes it, so each bound position needs an entry
     * or binding throws NullPointerException.
     */
    public final Map<Integer, Integer> superClaimCounts = new HashMap<>();

    /**
     * Date pair (start, end) per position, read only when that position's group count is above 0.
     */
    public final Map<Integer, Pair<String, String>> extraInfo = new HashMap<>();
    private LayoutInflater inflater;

    @Override
    public int getItemCount() {
        return this.claims.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Expanded positions report type 1; others report defaultViewType, which this class never
        // assigns, so they report 0.
        if (this.expandedPositions.contains(Integer.valueOf(position))) {
            return 1;
        }
        return this.defaultViewType;
    }

    public ClaimsAdapter(Context context) {
        // Created once and reused by every onCreateViewHolder call.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        this.inflater = layoutInflater;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = this.inflater;
        // Every view type inflates the same layout; the expanded look comes from the visibility
        // changes made in onBindViewHolder.
        View inflate = layoutInflater.inflate(2131493001, viewGroup, false);
        return new ClaimViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ClaimViewHolder claimViewHolder = (ClaimViewHolder) viewHolder;
        ClaimItemClickListener itemClickListener = this.clickListener;
        // The listener is copied on each bind so that a recycled holder picks up the current one.
        claimViewHolder.clickListener = itemClickListener;
        Claim claim = this.claims.get(position);
        View view = claimViewHolder.itemView;
        Context context = this.context;
        // Recomputes the type the same way getItemViewType does instead of reading it from the
        // holder.
        int viewType = this.expandedPositions.contains(Integer.valueOf(position)) ? 1 : this.defaultViewType;
        Object obj = this.superClaimCounts.get(Integer.valueOf(position));
        int intValue = ((Number) obj).intValue();
        Pair<String, String> superClaimDates = this.extraInfo.get(Integer.valueOf(position));
        ClaimItemHolder item = new ClaimItemHolder(view, context, claim, viewType, intValue, superClaimDates);
        // Views are looked up again on every bind rather than cached in the holder.
        item.benefitTypeDescription = (TextView) item.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.benefitTypeDescription);
        item.benefitDates = (TextView) item.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.benefitDates);
        item.claimStatusLayout = (LinearLayout) item.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.claimStatusLayout);
        item.claimStatusIcon = (ImageView) item.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.claimStatusIcon);
        item.claimStatusText = (TextView) item.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.claimStatusText);
        item.patientName = (TextView) item.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.patientName);
        item.submittedTitle = (TextView) item.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.submitedTitle);
        item.submittedValue = (TextView) item.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.submitedValue);
        item.paidTitle = (TextView) item.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.paidTitle);
        item.paidValue = (TextView) item.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.paidValue);
        item.superClaimLayout = (LinearLayout) item.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.superClaimLayout);
        item.patientIconLayout = (LinearLayout) item.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.patientIconLayout);
        item.superClaimNumber = (TextView) item.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.superClaimNumber);
        item.paidStatusLayout = (LinearLayout) item.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.paidStatusLayout);
        // Grouped claims take their date range from the pair stored for the position
        if (item.superClaimCount > 0) {
            // superClaimDates must be non-null here, so extraInfo needs an entry wherever the
            // count is positive.
            item.benefitDates.setText(RecentClaimsUseCases.ClaimLabels.range(item.superClaimDates.getFirst(), item.superClaimDates.getSecond()));
            item.benefitDates.setContentDescription(RecentClaimsUseCases.ClaimLabels.rangeWithLabel(item.superClaimDates.getFirst(), item.superClaimDates.getSecond(),
                    item.context.getString(2131820840)));
        } else {
            item.benefitDates.setText(RecentClaimsUseCases.ClaimLabels.range(item.claim.getStartDate(), item.claim.getEndDate()));
            item.benefitDates.setContentDescription(RecentClaimsUseCases.ClaimLabels.rangeWithLabel(item.claim.getStartDate(), item.claim.getEndDate(),
                    item.context.getString(2131820840)));
        }
        String benefitType = RecentClaimsUseCases.ClaimLabels.distinctServiceOrBenefit(item.claim);
        item.benefitTypeDescription.setText(benefitType);
        item.benefitTypeDescription.setContentDescription(item.context.getString(2131820843, benefitType));
        // Uses the first line item's patient; a claim with no line items makes get(0) throw
        // IndexOutOfBoundsException.
        item.patientName.setText(((LineItem) item.claim.getDetail().getLineItems().get(0)).getPatientName());
        item.patientName.setContentDescription(item.context.getString(2131820865,
                ((LineItem) item.claim.getDetail().getLineItems().get(0)).getPatientName()));
        // View type 1 shows the grouped claim layout instead of the patient
        if (item.viewType == 1) {
            item.superClaimLayout.setVisibility(View.VISIBLE);
            item.patientIconLayout.setVisibility(View.GONE);
            item.patientName.setVisibility(View.GONE);
            item.superClaimNumber.setText(String.valueOf(item.superClaimCount));
            // Replaces the description set above with a prefix string, a space, then the same
            // benefit label.
            item.benefitTypeDescription.setContentDescription(new StringBuilder().append(item.context.getString(2131820870)).append(" ")
                    .append(item.context.getString(2131820843, benefitType)).toString());
            item.superClaimNumber.setContentDescription(item.context.getString(2131820871, String.valueOf(item.superClaimCount)));
        }
        item.submittedTitle.setText(2131821920);
        double doubleValue = item.claim.getPaidAmount().doubleValue();
        // The formatter derives the paid title, value and colour from the paid amount and this
        // row's status.
        PaidAmountInfo paidAmountInfo = (PaidAmountInfo) new PaidAmountFormatter(doubleValue).format(item.claimStatus);
        item.paidTitle.setText(paidAmountInfo.paidTitle);
        // Cleared first so that a recycled row does not keep the placeholder description from an
        // earlier claim.
        item.paidValue.setContentDescription(null);
        // Statuses other than estimate or being processed show the formatter's value, unless the
        // status code contains "PAID"; a code of "PAID" falls to the else branch and shows the
        // formatted total paid amount instead.
        if (item.claimStatus != ClaimStatus.ESTIMATE && item.claimStatus != ClaimStatus.BEING_PROCESSED
                && !item.claim.getStatusCode().contains("PAID")) {
            item.paidValue.setText(paidAmountInfo.paidValue);
            String paidValue = paidAmountInfo.paidValue;
            SurveyApplication.getAppContext();
            // A "-" placeholder gets its own spoken description instead of the dash being read
            // out.
            if (paidValue.equals("-")) {
                item.paidValue.setContentDescription(SurveyApplication.getAppContext().getString(2131820615));
            }
        } else {
            item.paidValue.setText(AmountFormatter.formatCurrency(item.claim.getTotalPaidAmount()));
        }
        // Grouped rows show the detail's total submitted across the group; single rows show the
        // claim's own submitted amount.
        if (item.superClaimCount > 0) {
            item.submittedValue.setText(AmountFormatter.formatCurrency(item.claim.getDetail().getTotalSubmittedAmount()));
        } else {
            item.submittedValue.setText(AmountFormatter.formatCurrency(item.claim.getSubmittedAmount()));
        }
        // paidValueColor must be a form that Color.parseColor accepts, such as "#RRGGBB", or it
        // throws IllegalArgumentException.
        item.paidValue.setTextColor(Color.parseColor(paidAmountInfo.paidValueColor));
        item.claimStatusText.setText(paidAmountInfo.claimStatusText);
        item.claimStatusText.setContentDescription(item.context.getString(2131820842, paidAmountInfo.claimStatusText));
        StatusIconInfo statusIconInfo = (StatusIconInfo) new StatusIconFormatter().format(item.claimStatus);
        // The null check is on icon, but iconResource is unboxed, so iconResource must be set whenever
        // icon is.
        if (statusIconInfo.icon != null) {
            item.claimStatusIcon.setVisibility(View.VISIBLE);
            item.claimStatusIcon.setImageResource(statusIconInfo.iconResource.intValue());
        } else {
            item.claimStatusIcon.setVisibility(View.GONE);
        }
        // The background is set for every status, so a recycled row always gets the current one.
        item.claimStatusLayout.setBackground(ContextCompat.getDrawable(item.context, statusIconInfo.layoutResource));
        // An active audit event overrides the status display
        if (item.claim.getActiveAuditEvent() && (item.claimStatus != ClaimStatus.SUBMITTED && item.claimStatus != ClaimStatus.SUBMITTED_FR)) {
            item.claimStatusText.setText(2131820981);
            item.claimStatusIcon.setVisibility(View.VISIBLE);
            item.claimStatusIcon.setImageResource(2131230819);
            item.claimStatusLayout.setBackground(ContextCompat.getDrawable(item.context, 2131231214));
        }
        // Both branches set visibility because holders are recycled between estimate and
        // non-estimate claims.
        if (item.claimStatus == ClaimStatus.ESTIMATE) {
            item.paidStatusLayout.setVisibility(View.GONE);
        } else {
            item.paidStatusLayout.setVisibility(View.VISIBLE);
        }
    }
}
