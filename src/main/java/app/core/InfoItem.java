/*
 * Carries one help row between activities as a Parcelable: writeToParcel writes title,
 * description, icon and url, and the Parcel constructor reads them back in that same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a help list (forgot password, sign-up help): title, description, icon and the page
 * it opens.
 */
public final class InfoItem implements Parcelable {
    public final String title;
    public final String description;
    public final int icon;
    public final String url;

    public InfoItem(String title, String description, int icon, String url) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.url = url;
    }

    protected InfoItem(Parcel in) {
        // The reads follow writeToParcel's order; moving the int from third place would shift
        // every field read after it.
        this(in.readString(), in.readString(), in.readInt(), in.readString());
    }

    public static final Creator<InfoItem> CREATOR = new Creator<InfoItem>() {
        @Override
        public InfoItem createFromParcel(Parcel in) {
            return new InfoItem(in);
        }

        @Override
        public InfoItem[] newArray(int size) {
            return new InfoItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no contents flag is set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(icon);
        dest.writeString(url);
    }
}
