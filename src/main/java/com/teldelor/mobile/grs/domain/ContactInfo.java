package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import app.IgnoreUnknown;
import app.Inclusion;
import app.PropertyName;
import app.PropertyOrder;

/**
 * A type/value pair. Unknown JSON keys are skipped and null fields are left out of written JSON.
 */
@IgnoreUnknown(ignoreUnknown = true)
@Inclusion(value = Inclusion.Mode.NON_NULL)
@PropertyOrder(value = {"type", "value"})

public class ContactInfo implements Parcelable {

  @PropertyName(value = "type")
  private String type;
  @PropertyName(value = "value")
  private String value;

  @PropertyName(value = "type" )
  public String getType() {
    return type;
  }

  @PropertyName(value = "type" )
  public void setType(String type) {
    this.type = type;
  }

  @PropertyName(value = "value" )
  public String getValue() {
    return value;
  }

  @PropertyName(value = "id" )
  public void setValue(String value) {
    this.value = value;
  }


  public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
    @Override
    public final ContactInfo createFromParcel(final Parcel p) {
      return new ContactInfo(p);
    }

    @Override
    public final ContactInfo[] newArray(final int size) {
      return new ContactInfo[size];
    }
  };

  // Reads type, then value, the same order writeToParcel writes them. The two methods must change
  // together.
  protected ContactInfo(Parcel in) {
    type = (String) in.readValue(String.class.getClassLoader());
    value = (String) in.readValue(String.class.getClassLoader());
  }

  public ContactInfo() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(type);
    dest.writeValue(value);
  }

}
