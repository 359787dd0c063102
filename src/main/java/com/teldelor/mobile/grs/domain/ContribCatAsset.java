/*
 * Holds one entry of code, description, two decimal amounts and a sort position, bound by Jackson
 * to the JSON keys of the same names. Unknown keys are skipped on read, and null fields are
 * omitted on write. For Android, writeToParcel and the protected constructor, reached through
 * CREATOR, move the five fields as type-tagged values in one fixed order.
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
@JsonPropertyOrder(value = {"code", "description", "totalValue", "ratio", "sortSequence"})
public class ContribCatAsset implements Parcelable {
    @JsonProperty(value = "code")
    private String code;
    @JsonProperty(value = "description")
    private String description;
    // Boxed Double rather than double, so a missing JSON value stays null and is left out on
    // output. Jackson also accepts a whole JSON number such as 5 here, giving 5.0.
    @JsonProperty(value = "totalValue")
    private Double totalValue;
    @JsonProperty(value = "ratio")
    private Double ratio;
    // Boxed Integer, so null means no position was sent; code that sorts by it or unboxes it must
    // handle null.
    @JsonProperty(value = "sortSequence")
    private Integer sortSequence;

    @JsonProperty(value = "code")
    public String getCode() {
        return code;
    }

    @JsonProperty(value = "code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty(value = "description")
    public String getDescription() {
        return description;
    }

    @JsonProperty(value = "description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty(value = "totalValue")
    public Double getTotalValue() {
        return totalValue;
    }

    @JsonProperty(value = "totalValue")
    public void setTotalValue(Double totalValue) {
        this.totalValue = totalValue;
    }

    @JsonProperty(value = "ratio")
    public Double getRatio() {
        return ratio;
    }

    @JsonProperty(value = "ratio")
    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    @JsonProperty(value = "sortSequence")
    public Integer getSortSequence() {
        return sortSequence;
    }

    @JsonProperty(value = "sortSequence")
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

    // readValue restores each value with its written type, so totalValue comes back as a Double
    // and sortSequence as an Integer, and a written null stays null. The casts hold only while
    // this order matches writeToParcel.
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
