/*
 * Maps a fund category's code, Name, colour code and sort position to and from JSON, and packs the
 * same four fields into a Parcel so it can travel on its own or inside a Fund. writeToParcel and
 * the Parcel constructor share one field order, and CREATOR connects that constructor to Android's
 * unmarshalling.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Null fields are left out of JSON output and unknown input keys are ignored, so new server keys
 * do not break parsing.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "code",
        "name",
        "colorCode",
        "sortSequence"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class FundCategory implements Parcelable {

    @JsonProperty("code")
    private String code;
    @JsonProperty("name")
    private Name name;
    // colorCode is kept as raw text; nothing here checks or parses its format.
    @JsonProperty("colorCode")
    private String colorCode;
    @JsonProperty("sortSequence")
    private Integer sortSequence;

    public FundCategory() {}

    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("name")
    public Name getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(Name name) {
        this.name = name;
    }

    @JsonProperty("colorCode")
    public String getColorCode() {
        return colorCode;
    }

    @JsonProperty("colorCode")
    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    @JsonProperty("sortSequence")
    public Integer getSortSequence() {
        return sortSequence;
    }

    @JsonProperty("sortSequence")
    public void setSortSequence(Integer sortSequence) {
        this.sortSequence = sortSequence;
    }

    /*
    * Parcelable methods
    *
    * */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly. name is written with writeValue,
        // so its type must be one a Parcel can marshal.
        dest.writeValue(code);
        dest.writeValue(name);
        dest.writeValue(colorCode);
        dest.writeValue(sortSequence);
    }

    protected FundCategory(Parcel in) {
        code = (String) in.readValue(String.class.getClassLoader());
        name = (Name) in.readValue(Name.class.getClassLoader());
        colorCode = (String) in.readValue(String.class.getClassLoader());
        sortSequence = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    // Parcel looks up the exact name CREATOR, both for a standalone parcel and when Fund's
    // readValue resolves its category.
    public static final Creator<FundCategory> CREATOR = new Creator<FundCategory>() {
        @Override
        public FundCategory createFromParcel(final Parcel source) {
            return new FundCategory(source);
        }

        @Override
        public FundCategory[] newArray(final int size) {
            return new FundCategory[size];
        }
    };
}
