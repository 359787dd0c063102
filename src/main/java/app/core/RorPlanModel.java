package app.core;

import android.os.Parcel;

/**
 * One row of the rate-of-return list: a plan header (plan, end date, policy and member numbers) or one period's rate.
 */
public final class RorPlanModel implements ParcelableItem {
    public boolean isHeader;
    public String planId;
    public String endDateDescription;
    public String policyNumber;
    public String memberNumber;
    public String memberNumberLabel;
    public String period;
    public Double rate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isHeader ? 1 : 0);
        dest.writeString(planId);
        dest.writeString(endDateDescription);
        dest.writeString(policyNumber);
        dest.writeString(memberNumber);
        dest.writeString(memberNumberLabel);
        dest.writeString(period);
        dest.writeValue(rate);
    }
}
