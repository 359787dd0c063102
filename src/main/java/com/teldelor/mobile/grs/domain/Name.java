/*
 * Holds a text value under the keys "en" and "fr", for JSON mapping and for passing between
 * Android components as a Parcelable; Jackson leaves out a key whose field is null.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.JsonClass;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonClass(generateAdapter = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = {
        "en",
        "fr"
})
public class Name implements Parcelable {

    @JsonProperty(value = "en")
    private String en;

    @JsonProperty(value = "fr")
    private String fr;

    // Reads en then fr, the same order writeToParcel writes them; readValue gives back null for a
    // field that was written as null, so either value may be absent.
    protected Name(Parcel in) {
        en = (String) in.readValue(String.class.getClassLoader());
        fr = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<Name> CREATOR = new Creator<Name>() {
        @Override
        public Name createFromParcel(Parcel in) {
            return new Name(in);
        }

        @Override
        public Name[] newArray(int size) {
            return new Name[size];
        }
    };

    public Name() {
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

    // No file descriptors are written, so no content flags are reported.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(en);
        dest.writeValue(fr);
    }

}
