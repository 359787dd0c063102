/*
 * Binds a plan record to four text views and builds one spoken description for the row, which is
 * attached to the plan id view.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class AccountViewHolder2 extends BaseViewHolder {
	
	private TextView planIdView;
	
	private TextView policyNumberView;
	
	private TextView memberNumberView;
	
	private TextView memberNumberLabelView;

	public AccountViewHolder2(View view) {
		super(view);
		this.planIdView = ((TextView) view.findViewById(ca.teldelor.MobileGBRS.R.id.tvSERPPlanId));
		this.policyNumberView = ((TextView) view.findViewById(ca.teldelor.MobileGBRS.R.id.tvSERPPolicyNumber));
		this.memberNumberView = ((TextView) view.findViewById(ca.teldelor.MobileGBRS.R.id.tvSERPMemberNumber));
		this.memberNumberLabelView = ((TextView) view.findViewById(ca.teldelor.MobileGBRS.R.id.tvSERPMemberNumberLabel));
	}

	@Override
	public final <T extends ParcelableItem> void bind(T model, Context context) {
		// Any model other than SerpPlanInfo throws ClassCastException here.
		SerpPlanInfo item = (SerpPlanInfo) model;
		this.planIdView.setText(item.planId);
		this.policyNumberView.setText(item.policyNumber);
		this.memberNumberView.setText(item.memberNumber);
		this.memberNumberLabelView.setText(item.memberNumberLabel);
		// For plan id "P1", policy "44" and member "9", this gives the first resource formatted
		// with P1, then ", 44, ", the second resource, ": 9, " and the third resource;
		// memberNumberLabel is not part of it.
		String contentDescription = new StringBuilder().append(context.getString(2131821578, item.planId)).append(", ").append(item.policyNumber).append(", ").append(context.getString(2131821576)).append(": ").append(item.memberNumber).append(", ").append(context.getString(2131821575)).toString();
		this.planIdView.setContentDescription(contentDescription);
	}
}
