/*
 * Binds claim line items into RecyclerView rows. onCreateViewHolder inflates one row layout and
 * wraps it in a ClaimAmountViewHolder, and onBindViewHolder fills that row from the LineItem at
 * the position. Binding chooses the paid label and amount by the HCSA amount, blanks eligible and
 * paid values for submitted or resubmitted claims, and picks the paid icon and color from the
 * status name. The status, raw status string and resubmission flag are fixed per adapter, so every
 * row shares them.
 */
package app.core;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.gb.models.RecentClaims.LineItem;

import java.util.List;

public final class ClaimLineItemAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private List<LineItem> items;
    private ClaimStatus status;
    private String statusName;
    private Boolean isResubmitted;
    private Context context;

    /**
     * status must be an exact ClaimStatus constant name, or valueOf throws. The raw string is
     * also kept for the "PAID" substring check. A null isResubmitted throws when it is unboxed
     * during binding.
     */
    public ClaimLineItemAdapter(Context context, List<LineItem> items, String status, Boolean isResubmitted) {
        new RecentClaimsUseCases.ClaimLabels();
        new AmountFormatter();
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.status = ClaimStatus.valueOf(status);
        this.statusName = status;
        this.isResubmitted = isResubmitted;
        this.context = context;
    }

    /**
     * Every row uses the same layout and holder type whatever viewType is, which is what lets
     * onBindViewHolder cast without checking.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = 2131492971;

        View view = inflater.inflate(layoutId, parent, false);
        ClaimAmountViewHolder claimAmountViewHolder = new ClaimAmountViewHolder(view, context);

        return claimAmountViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ClaimAmountViewHolder holder = (ClaimAmountViewHolder) viewHolder;
        final LineItem item = items.get(position);
        String itemEligibleAmount = null;

        String itemPaidTitle = null;
        String itemPatientName = null;
        String itemServiceDate = null;
        String itemServiceTitle = null;
        String itemSubmittedAmount = null;
        String itemSubmittedTitle = null;
        String itemEligibleAmountPercentage = null;
        String itemServiceDateAccessibility = null;

        // The eligible amount is set here for every row; the submitted check further down may
        // replace it with a dash, so that check has to stay after this line.
        itemEligibleAmount = AmountFormatter.formatCurrency(item.getEligible());
        holder.setItemEligibleAmount(itemEligibleAmount);
        String eligibleTitle = SurveyApplication.getAppContext().getString(2131821005);
        TextView textViewItemEligible = holder.itemView.findViewById(R.id.itemEligibleTitle);
        textViewItemEligible.setText(eligibleTitle);

        //When HCSA amount greater than zero show HCSA data else show reimbursement data
        if (item.getHcsaAmount().doubleValue() > 0.0) {
            // An HCSA amount above zero, e.g. 12.50, shows this fixed title with the HCSA amount;
            // zero or below, e.g. 0.00, takes the else branch. A null HCSA amount throws when
            // doubleValue is called.
            itemPaidTitle = context.getString(2131821850);
            TextView textViewPaidTitle = holder.itemView.findViewById(R.id.itemPaidTitle);
            textViewPaidTitle.setText(itemPaidTitle);
            holder.setItemPaidAmount(AmountFormatter.formatCurrency(item.getHcsaAmount()));

        } else {
            // Here the paid title comes from PaymentLabelProvider for the adapter's status, cast
            // to RecentClaimDetailLineTitle, and the amount shown is the reimbursement amount
            // instead of HCSA.
            itemPaidTitle =((RecentClaimDetailLineTitle) new PaymentLabelProvider().getLabel(status)).title;
            TextView textViewPaidTitle = holder.itemView.findViewById(R.id.itemPaidTitle);
            textViewPaidTitle.setText(itemPaidTitle);
            holder.setItemPaidAmount(AmountFormatter.formatCurrency(item.getReimbursementAmount()));

        }
        itemPatientName = item.getPatientName();
        TextView textViewItemPatientName = holder.itemView.findViewById(R.id.itemPatientName);
        textViewItemPatientName.setText(itemPatientName);
        // Text and content description both go on the same itemPatientName view; the description
        // wraps the name in a formatted string resource.
        TextView textViewItemPatientNAccessibility = holder.itemView.findViewById(R.id.itemPatientName);
        textViewItemPatientNAccessibility.setContentDescription(holder.context.getString(2131820865, itemPatientName));

        // The visible date is the plain range of the begin and end service dates, while the
        // content description built below uses the labelled form of the same range for screen
        // readers.
        itemServiceDate = RecentClaimsUseCases.ClaimLabels.range(item.getBeginServiceDate(), item.getEndServiceDate());
        TextView textViewItemServiceDate = holder.itemView.findViewById(R.id.itemServiceDate);
        textViewItemServiceDate.setText(itemServiceDate);
        itemServiceDateAccessibility = RecentClaimsUseCases.ClaimLabels.rangeWithLabel(item.getBeginServiceDate(), item.getEndServiceDate(), context.getString(2131820840));
        TextView textViewItemServiceDateAccessibility = holder.itemView.findViewById(R.id.itemServiceDate);
        textViewItemServiceDateAccessibility.setContentDescription(itemServiceDateAccessibility);

        itemServiceTitle = item.getServiceName();
        TextView textViewItemServiceTitle = holder.itemView.findViewById(R.id.itemServiceTitle);
        textViewItemServiceTitle.setText(itemServiceTitle);
        TextView textViewItemServiceTitleAccessibility = holder.itemView.findViewById(R.id.itemServiceTitle);
        textViewItemServiceTitleAccessibility.setContentDescription(holder.context.getString(2131820841, itemServiceTitle));
        itemSubmittedAmount = AmountFormatter.formatCurrency(item.getProcedureCharge());
        TextView textViewSubmittedItem = holder.itemView.findViewById(R.id.itemSubmittedAmount);
        textViewSubmittedItem.setText(itemSubmittedAmount);
        // Like the paid title in the else branch, the submitted title depends on status alone, so
        // all rows of one adapter show the same submitted label.
        itemSubmittedTitle = ((RecentClaimDetailLineTitle) new SubmittedLabelProvider().getLabel(status)).title;
        TextView textViewSubmittedTitle = holder.itemView.findViewById(R.id.itemSubmittedTitle);
        textViewSubmittedTitle.setText(itemSubmittedTitle);
        itemEligibleAmountPercentage = AmountFormatter.stripTrailingZeros(String.valueOf(item.getCoinsurancePercent()));
        holder.setItemEligibleAmountPercentage(itemEligibleAmountPercentage);
        // Runs after every value is filled so it overrides them: for SUBMITTED, SUBMITTED_FR or a
        // resubmitted claim the eligible and paid amounts become a dash and the percentage is
        // emptied. Because of short-circuiting, a null isResubmitted only throws when status is
        // neither submitted constant.
        if ((status == ClaimStatus.SUBMITTED) || (status == ClaimStatus.SUBMITTED_FR) || isResubmitted) {
            itemEligibleAmount = "-";
            itemEligibleAmountPercentage = "";
            String itemPaidAmount = "-";
            holder.setItemEligibleAmount(itemEligibleAmount);
            holder.setItemEligibleAmountPercentage(itemEligibleAmountPercentage);
            holder.setItemPaidAmount(itemPaidAmount);
        }
        // Tests the raw status string rather than the enum, so any status whose name contains PAID
        // gets the paid icon and paid color on the paid amount; every other status gets the other
        // icon and color.
        if (statusName.contains("PAID")) {
            ImageView imageViewPaidItemSubmitted = holder.itemView.findViewById(R.id.itemPaidImage);
            imageViewPaidItemSubmitted.setImageResource(2131231186);
            TextView textViewPaidAmountSubmitted = holder.itemView.findViewById(R.id.itemPaidAmount);
            textViewPaidAmountSubmitted.setTextColor(ContextCompat.getColor(holder.context, R.color.claim_paid_value));
        } else {
            ImageView imageViewPaidItemOther = holder.itemView.findViewById(R.id.itemPaidImage);
            imageViewPaidItemOther.setImageResource(2131230915);
            TextView textViewPaidAmountOther = holder.itemView.findViewById(R.id.itemPaidAmount);
            textViewPaidAmountOther.setTextColor(ContextCompat.getColor(holder.context, R.color.claim_other_value));

        }
    }

    @Override
    public final int getItemCount() {
        // The row count follows the list passed to the constructor, which the adapter keeps by
        // reference.
        return items.size();
    }

}
