package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import app.IgnoreUnknown;
import app.Inclusion;
import app.PropertyName;
import app.PropertyOrder;

/**
 * Holds a code, description, amount, ratio and sort position. The numbers are boxed, so a value
 * missing from the JSON stays null instead of becoming 0.
 */
@IgnoreUnknown(ignoreUnknown = true)
@Inclusion(value = Inclusion.Mode.NON_NULL)
@PropertyOrder(value = {"code", "description", "totalValue", "ratio", "sortSequence"})
public class ContribCatAsset implements Parcelable {
    @PropertyName(value = "code")
    private String code;
    @PropertyName(value = "description")
    private String description;
    // totalValue and ratio may be null. Unboxing either to double without a check throws
    // NullPointerException.
    @PropertyName(value = "totalValue")
    private Double totalValue;
    @PropertyName(value = "ratio")
    private Double ratio;
    // Ordering by sortSequence must handle null, since comparing an unboxed null Integer throws.
    @PropertyName(value = "sortSequence")
    private Integer sortSequence;

    @PropertyName(value = "code")
    public String getCode() {
        return code;
    }

    @PropertyName(value = "code")
    public void setCode(String code) {
        this.code = code;
    }

    @PropertyName(value = "description")
    public String getDescription() {
        return description;
    }

    @PropertyName(value = "description")
    public void setDescription(String description) {
        this.description = description;
    }

    @PropertyName(value = "totalValue")
    public Double getTotalValue() {
        return totalValue;
    }

    @PropertyName(value = "totalValue")
    public void setTotalValue(Double totalValue) {
        this.totalValue = totalValue;
    }

    @PropertyName(value = "ratio")
    public Double getRatio() {
        return ratio;
    }

    @PropertyName(value = "ratio")
    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    @PropertyName(value = "sortSequence")
    public Integer getSortSequence() {
        return sortSequence;
    }

    @PropertyName(value = "sortSequence")
    public void setSortSequence(Integer sortSequence) {
        this.sortSequence = sortSequence;
    }

    public static final Creator<ContribCatAsset> CREATOR = new Creator<ContribCatAsset>() {
        @Override
        public final ContribCatAsset createFromParcel(final Parcel p) {
            return new ContribCatAsset(p);
        }

        @Override
        public final ContribCatAsset[] newArray(final int size) {
            return new ContribCatAsset[size];
        }
    };

    // Reads in the write order: two Strings, two Doubles, then an Integer. If the order changes on
    // one side only, the casts throw ClassCastException or the values swap silently.
    protected ContribCatAsset(Parcel in) {
        code = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        totalValue = (Double) in.readValue(Double.class.getClassLoader());
        ratio = (Double) in.readValue(Double.class.getClassLoader());
        sortSequence = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public ContribCatAsset() {
    }

  @Override
    public int describeContents() {
        return 0;
    }

  @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeValue(code);
        out.writeValue(description);
        out.writeValue(totalValue);
        out.writeValue(ratio);
        out.writeValue(sortSequence);
    }
}
