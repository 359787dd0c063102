/*
 * Holds a status object with a current state, a type string and a success flag. Jackson maps the
 * keys "current_state", "otp_type" and "success" onto these camel-case fields. The object can also
 * be passed between Android components as a Parcelable. Jackson leaves out null fields when
 * writing.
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
        "current_state",
        "otp_type",
        "success"
})
public class OtpInfo implements Parcelable {

    @JsonProperty(value = "current_state")
    private String currentState;

    @JsonProperty(value = "otp_type")
    private String otpType;

    // A boxed Boolean, so an absent or null "success" stays null rather than false; callers that
    // unbox it must handle null.
    @JsonProperty(value = "success")
    private Boolean success;

    // Order must match writeToParcel: currentState, otpType, then success. readValue restores each
    // as written, null included, so the boxed success survives a round trip unchanged.
    protected OtpInfo(Parcel in) {
        currentState = (String) in.readValue(String.class.getClassLoader());
        otpType = (String) in.readValue(String.class.getClassLoader());
        success = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<OtpInfo> CREATOR = new Creator<OtpInfo>() {
        @Override
        public OtpInfo createFromParcel(Parcel in) {
            return new OtpInfo(in);
        }

        @Override
        public OtpInfo[] newArray(int size) {
            return new OtpInfo[size];
        }
    };

    public OtpInfo() {
    }

    @JsonProperty(value = "current_state")
    public String getCurrentState() {
        return currentState;
    }

    @JsonProperty(value = "current_state")
    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    @JsonProperty(value = "otp_type")
    public String getOtpType() {
        return otpType;
    }

    @JsonProperty(value = "otp_type")
    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    @JsonProperty(value = "success")
    public Boolean getSuccess() {
        return success;
    }

    @JsonProperty(value = "success")
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    // Nothing here holds file descriptors, so no content flags are set.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(currentState);
        dest.writeValue(otpType);
        dest.writeValue(success);
    }

}
