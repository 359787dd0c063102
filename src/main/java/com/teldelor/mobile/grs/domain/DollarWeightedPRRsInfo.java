/*
 * Wraps a list of WeightedPRRInfo entries that Jackson binds from the weightedPRRInfos key and
 * that Android can carry in a Parcel as one list.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = {"weightedPRRInfos"})

public class DollarWeightedPRRsInfo implements Parcelable {

  // Initialized empty, so a missing JSON key leaves an empty list and the Parcel constructor has a
  // list for readList to append to.
  @JsonProperty(value = "weightedPRRInfos")
  private List<WeightedPRRInfo> weightedPRRInfos = new ArrayList<WeightedPRRInfo>();

  @JsonProperty(value = "weightedPRRInfos" )
  public List<WeightedPRRInfo> getWeightedPRRInfos() {
    return weightedPRRInfos;
  }

  @JsonProperty(value = "weightedPRRInfos" )
  public void setWeightedPRRInfos(List<WeightedPRRInfo> weightedPRRInfos) {
    this.weightedPRRInfos = weightedPRRInfos;
  }

  public static final Creator<DollarWeightedPRRsInfo> CREATOR = new Creator<DollarWeightedPRRsInfo>() {
    @Override
    public final DollarWeightedPRRsInfo createFromParcel(final Parcel p) {
      return new DollarWeightedPRRsInfo(p);
    }

    @Override
    public final DollarWeightedPRRsInfo[] newArray(final int size) {
      return new DollarWeightedPRRsInfo[size];
    }
  };

  public DollarWeightedPRRsInfo() {
  }

  // readList appends the parcelled items to the initialized list. A null list written by
  // writeToParcel becomes a -1 count, which reads as no items, so the copy ends with an empty list
  // rather than null.
  protected DollarWeightedPRRsInfo(Parcel in) {
    in.readList(this.weightedPRRInfos, WeightedPRRInfo.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel out, final int flags) {
    out.writeList(this.weightedPRRInfos);
  }
}
