/*
 * Holds one plan's header row for the SERP list. writeToParcel writes the four strings in field
 * order, so anything reading the parcel must read them back in that same order.
 */
package app.core;

import android.os.Parcel;

/**
 * The header of one SERP plan: plan, policy and member numbers.
 */
public final class SerpPlanInfo implements ParcelableItem {
    public String planId;
    public String policyNumber;
    public String memberNumber;
    public String memberNumberLabel;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(planId);
        dest.writeString(policyNumber);
        dest.writeString(memberNumber);
        dest.writeString(memberNumberLabel);
    }
}
