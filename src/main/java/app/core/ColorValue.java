/*
 * Holds one named color entry and carries it across a Parcel. The Parcel constructor must read
 * fields in the same order writeToParcel writes them: name, weight, alpha, hex code, sort order,
 * rank. Any change to one side must be mirrored in the other.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ColorValue implements ParcelableItem {

    public ColorValue() {
    }

    public String name;

    Double weight;

    /**
     * Starts at 0 rather than null, so an instance built with the no-arg constructor has a usable
     * alpha.
     */
    public Float alpha = 0f;

    public String hexCode;

    public int sortOrder;

    public int rank;

    /**
     * @return The hex code, prefixed with "#" if it does not start with it.
     */
    public final String getHex() {
        // Checks only the first character: "ff0000" becomes "#ff0000" and "#ff0000" is returned
        // unchanged. hexCode must be non-null and at least one character long, or substring
        // throws.
        return hexCode.substring(0, "#".length()).equals("#") ? hexCode : "#" + hexCode;
    }

    protected ColorValue(final Parcel in) {
        this.name = in.readString();
        // writeValue and readValue carry a type marker, so a null weight or alpha survives the
        // round trip, which writeInt and readInt could not do.
        this.weight = (Double) in.readValue(Double.class.getClassLoader());
        this.alpha = (Float) in.readValue(Float.class.getClassLoader());
        this.hexCode = in.readString();
        this.sortOrder = in.readInt();
        this.rank = in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.name);
        dest.writeValue(this.weight);
        dest.writeValue(this.alpha);
        dest.writeString(this.hexCode);
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.rank);
    }

    public static final Parcelable.Creator<ColorValue> CREATOR = new Parcelable.Creator<ColorValue>() {
        @Override
        public ColorValue[] newArray(final int size) {
            return new ColorValue[size];
        }

        @Override
        public ColorValue createFromParcel(final Parcel in) {
            return new ColorValue(in);
        }
    };
}
