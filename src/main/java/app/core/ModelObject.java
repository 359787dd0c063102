package app.core;

import android.os.Parcel;

/**
 * One fund row of a plan's detail: name, total value, share of the plan, units, average purchase
 * price, unit value, sub type and performance page. The first row of the list is the title.
 */
public final class ModelObject implements ParcelableItem {
    public String label;
    public Double latitude;
    public Double longitude;
    public Double accuracy;
    public Double speed;
    public Double heading;
    public String city;
    public String postalCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(accuracy);
        dest.writeValue(speed);
        dest.writeValue(heading);
        dest.writeString(city);
        dest.writeString(postalCode);
    }
}
