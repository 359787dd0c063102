/*
 * Holds a message and a status string under the JSON keys "message" and "status", and can be
 * passed between Android components as a Parcelable; Jackson omits either key when its field is
 * null.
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
        "message",
        "status"
})
public class OtpVerifyInfo implements Parcelable {

    @JsonProperty(value = "message")
    private String message;

    @JsonProperty(value = "status")
    private String status;

    // Reads message before status, matching the write order in writeToParcel; both are read as
    // String, so swapping either side would silently exchange the two values.
    protected OtpVerifyInfo(Parcel in) {
        message = (String) in.readValue(String.class.getClassLoader());
        status = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<OtpVerifyInfo> CREATOR = new Creator<OtpVerifyInfo>() {
        @Override
        public OtpVerifyInfo createFromParcel(Parcel in) {
            return new OtpVerifyInfo(in);
        }

        @Override
        public OtpVerifyInfo[] newArray(int size) {
            return new OtpVerifyInfo[size];
        }
    };

    public OtpVerifyInfo() {
    }

    @JsonProperty(value = "message")
    public String getMessage() {
        return message;
    }

    @JsonProperty(value = "message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty(value = "status")
    public String getStatus() {
        return status;
    }

    @JsonProperty(value = "status")
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // writeValue tags each entry with its type, which lets a null field be written and read back
    // as null.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(message);
        dest.writeValue(status);
    }

}
