/*
 * Carries a single dollarWeightedPRRInfo value between JSON and Android parcels. Jackson fills it
 * through the annotated setter and reads it through the getter, while writeToParcel and the Parcel
 * constructor move the same field when the object is passed between components.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Unknown JSON keys are skipped instead of failing the read, and a null dollarWeightedPRRInfo is
 * left out when the object is written back to JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = { "dollarWeightedPRRInfo" })
public class MemberRORResponse extends GenericResponse implements Parcelable
{

    @JsonProperty(value = "dollarWeightedPRRInfo")
    private WeightedPRRInfo dollarWeightedPRRInfo;

    protected MemberRORResponse(Parcel in) {
        // Reads back the one value that writeToParcel stored; the class loader lets readValue
        // rebuild the custom type.
        this.dollarWeightedPRRInfo = (WeightedPRRInfo) in.readValue(WeightedPRRInfo.class.getClassLoader());
    }

    public MemberRORResponse() {
    }

    @JsonProperty(value = "dollarWeightedPRRInfo")
    public WeightedPRRInfo getDollarWeightedPRRInfo() {
        return dollarWeightedPRRInfo;
    }

    @JsonProperty(value = "dollarWeightedPRRInfo")
    public void setDollarWeightedPRRInfo(WeightedPRRInfo dollarWeightedPRRInfo) {
        this.dollarWeightedPRRInfo = dollarWeightedPRRInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(dollarWeightedPRRInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Android looks up this static field by name to rebuild instances from a parcel, and newArray
    // gives it typed arrays.
    public static final Parcelable.Creator<MemberRORResponse> CREATOR = new Parcelable.Creator<MemberRORResponse>() {
        @Override
        public MemberRORResponse createFromParcel(Parcel source) {
            return new MemberRORResponse(source);
        }

        @Override
        public MemberRORResponse[] newArray(int size) {
            return new MemberRORResponse[size];
        }
    };
}
