package app.core;

import android.os.Parcel;

/**
 * The total assets of one SERP plan.
 */
public final class AssetsItem implements ParcelableItem {
    public Double amount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(amount);
    }
}
