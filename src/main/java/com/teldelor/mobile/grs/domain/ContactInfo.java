/*
 * Holds one typed contact value as two strings that Jackson binds to the JSON keys type and value,
 * skipping unknown keys and omitting nulls. It can also travel in a Parcel: writeToParcel writes
 * type and then value, and the protected constructor, reached through CREATOR, reads them back in
 * that same order, with nulls kept as null.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = {"type", "value"})

public class ContactInfo implements Parcelable {

  @JsonProperty(value = "type")
  private String type;
  @JsonProperty(value = "value")
  private String value;

  @JsonProperty(value = "type" )
  public String getType() {
    return type;
  }

  @JsonProperty(value = "type" )
  public void setType(String type) {
    this.type = type;
  }

  @JsonProperty(value = "value" )
  public String getValue() {
    return value;
  }

  @JsonProperty(value = "value" )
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

  protected ContactInfo(Parcel in) {
    type = (String) in.readValue(String.class.getClassLoader());
    value = (String) in.readValue(String.class.getClassLoader());
  }

  // No-argument constructor that Jackson uses before filling the fields through the setters.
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
