/*
 * Notification data holding eleven fields, with value equality, hashing, a readable toString, and
 * Android Parcelable support. writeToParcel and the nested creator must keep exactly the same
 * field order. Each nullable Integer is sent as a 1/0 presence flag, followed by its value only
 * when present.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationItem implements ParcelableItem{

  /**
   * Android looks up this static CREATOR to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new NotificationItemCreator();
  public String scope;
  public String type;
  public String feature;
  public String title;
  public String message;
  public String image;
  private String link;
  private String contentType;
  Integer priority;
  public int id;
  public Integer icon;

  public NotificationItem(String scope, String type, String feature, String title, String message, String image, String link, String contentType, Integer priority, int id, Integer icon){
    super();
    this.scope = scope;
    this.type = type;
    this.feature = feature;
    this.title = title;
    this.message = message;
    this.image = image;
    this.link = link;
    this.contentType = contentType;
    this.priority = priority;
    this.id = id;
    this.icon = icon;
  }

  public int hashCode() {
    String value = this.scope;
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.type;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.feature;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.title;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.message;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.image;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.link;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.contentType;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    Integer number = this.priority;
    result = ((result + (number != null ? number.hashCode() : 0)) * 31 + Integer.valueOf(this.id).hashCode()) * 31;
    number = this.icon;
    return result + (number != null ? number.hashCode() : 0);
  }

  public int describeContents() {
    // 0 reports no special contents, such as file descriptors, in the parcel.
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference returns true at once. Otherwise all eleven fields must match, and two
    // nulls count as equal through Intrinsics.areEqual.
    if(this != other) {
      if(other instanceof NotificationItem) {
        NotificationItem item = (NotificationItem)other;
        if(Intrinsics.areEqual((Object)this.scope, (Object)item.scope) && Intrinsics.areEqual((Object)this.type, (Object)item.type) && Intrinsics.areEqual((Object)this.feature, (Object)item.feature) && Intrinsics.areEqual((Object)this.title, (Object)item.title) && Intrinsics.areEqual((Object)this.message, (Object)item.message) && Intrinsics.areEqual((Object)this.image, (Object)item.image) && Intrinsics.areEqual((Object)this.link, (Object)item.link) && Intrinsics.areEqual((Object)this.contentType, (Object)item.contentType) && Intrinsics.areEqual(this.priority, item.priority) && this.id == item.id && Intrinsics.areEqual(this.icon, item.icon)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public String toString() {
    return "NotificationItem(scope=" + this.scope + ", type=" + this.type + ", feature=" + this.feature + ", title=" + this.title + ", message=" + this.message + ", image=" + this.image + ", link=" + this.link + ", contentType=" + this.contentType + ", priority=" + this.priority + ", id=" + this.id + ", icon=" + this.icon + ")";
  }

  public void writeToParcel(Parcel parcel, int flags) {
    // A null parcel fails immediately through Kotlin's parameter check instead of failing partway
    // through writing.
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeString(this.scope);
    parcel.writeString(this.type);
    parcel.writeString(this.feature);
    parcel.writeString(this.title);
    parcel.writeString(this.message);
    parcel.writeString(this.image);
    parcel.writeString(this.link);
    parcel.writeString(this.contentType);
    Number number = this.priority;
    // Example: priority 3 writes 1 then 3; a null priority writes only 0.
    if(number != null) {
      parcel.writeInt(1);
      parcel.writeInt(number.intValue());
    } else {
      parcel.writeInt(0);
    }

    // id is a primitive int, so it is always written with no presence flag.
    parcel.writeInt(this.id);
    number = this.icon;
    if(number != null) {
      parcel.writeInt(1);
      parcel.writeInt(number.intValue());
    } else {
      parcel.writeInt(0);
    }

  }

  public static final class NotificationItemCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "in");
      // Java evaluates arguments left to right, so each presence-flag read comes before its
      // optional value read and after the preceding fields. This matches the write order exactly.
      Object item = new NotificationItem(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0?Integer.valueOf(in.readInt()):(Integer)null, in.readInt(), in.readInt() != 0?Integer.valueOf(in.readInt()):(Integer)null);
      return item;
    }

    public final Object[] newArray(int size) {
      // Returns a typed NotificationItem array of the requested size, with every slot null.
      return (Object[])(new NotificationItem[size]);
    }
  }

}
