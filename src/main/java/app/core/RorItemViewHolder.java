/*
 * View holder for a plan row. It finds five text views once, and bind fills them from a
 * RorPlanModel. The end date is written only when present, and the policy and member fields only
 * for the "MPS" product type.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class RorItemViewHolder extends BaseViewHolder {
    private TextView planIdView;
    private TextView policyNumberView;
    private TextView memberNumberView;
    private TextView memberNumberLabelView;
    private TextView endDateView;

    public RorItemViewHolder(View view) {
        super(view);
        this.planIdView = (TextView) view.findViewById(ca.teldelor.MobileGBRS.R.id.tvRORPlanId);
        this.policyNumberView = (TextView) view.findViewById(ca.teldelor.MobileGBRS.R.id.tvRORPolicyNumber);
        this.memberNumberView = (TextView) view.findViewById(ca.teldelor.MobileGBRS.R.id.tvRORMemberNumber);
        this.memberNumberLabelView = (TextView) view.findViewById(ca.teldelor.MobileGBRS.R.id.tvRORMemberNumberLabel);
        this.endDateView = (TextView) view.findViewById(ca.teldelor.MobileGBRS.R.id.tvROREndDateDescription);
    }

    @Override
    public final <T extends ParcelableItem> void bind(T item, Context context) {
        // The cast assumes each item bound here is a RorPlanModel, and any other type throws
        // ClassCastException.
        RorPlanModel rorPlan = (RorPlanModel) item;

        planIdView.setText(rorPlan.planId);

        String endDate = rorPlan.endDateDescription;
        // A null or empty end date leaves the view's current text as it is.
        if (endDate != null && !endDate.isEmpty()) {
            endDateView.setText(endDate);
        }

        // productType is inherited from the base holder. For any other value, the three fields
        // keep whatever text they already held.
        if (productType.equals("MPS")) {
            policyNumberView.setText(rorPlan.policyNumber);
            memberNumberView.setText(rorPlan.memberNumber);
            memberNumberLabelView.setText(rorPlan.memberNumberLabel);
        }
    }



}
