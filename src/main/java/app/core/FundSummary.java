package app.core;

import android.os.Parcel;

/**
 * One fund of a SERP plan: name, current value and share of the plan's total; last hides the divider.
 */
public final class FundSummary implements ParcelableItem {
    public String name;
    public Double value;
    public Double rateOfTotalValue;
    public boolean last;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeValue(value);
        dest.writeValue(rateOfTotalValue);
        dest.writeInt(last ? 1 : 0);
    }
}
