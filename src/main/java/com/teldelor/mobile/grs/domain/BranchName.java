/*
 * Holds a branch name in English and French. Jackson fills it from the en and fr keys, and it is
 * copied across Android Parcels by writeToParcel and the Parcel constructor, which must read en
 * then fr in the order they are written.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL) //not writing null properties
@JsonPropertyOrder(value = {"en", "fr"})
public class BranchName implements Parcelable {

    // Stays null when the JSON has no en key, and NON_NULL then leaves it out, so a name with only
    // French set writes just the fr key.
    @JsonProperty(value = "en")
    private String en;

    @JsonProperty(value = "fr")
    private String fr;

    // Both values are Strings, so swapping the two reads would not fail but would show the English
    // name as French and the French as English. A null on either side round-trips as null.
    protected BranchName(Parcel in) {
        en = (String) in.readValue(String.class.getClassLoader());
        fr = (String) in.readValue(String.class.getClassLoader());
    }

    public BranchName() {
    }

    @JsonProperty(value = "en")
    public String getEn() {
        return en;
    }

    @JsonProperty(value = "en")
    public void setEn(String en) {
        this.en = en;
    }

    @JsonProperty(value = "fr")
    public String getFr() {
        return fr;
    }

    @JsonProperty(value = "fr")
    public void setFr(String fr) {
        this.fr = fr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(en);
        dest.writeValue(fr);
    }

    public static final Creator<BranchName> CREATOR = new Creator<BranchName>() {
        @Override
        public BranchName createFromParcel(Parcel in) {
            return new BranchName(in);
        }

        @Override
        public BranchName[] newArray(int size) {
            return new BranchName[size];
        }
    };
}
