/*
 * Request body carrying a session id and an OTP type. It is written to JSON under snake_case keys
 * and can also be passed through a Parcel or Java serialization. The two fields travel in the same
 * order in writeToParcel and the Parcel constructor.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = { "session_id", "otp_type" })
public class MfaOtpSendRequest implements Parcelable, Serializable {
    @JsonProperty(value = "session_id")
    private String sessionId;
    @JsonProperty(value = "otp_type")
    private String otpType;

    // Reads sessionId and then otpType, matching writeToParcel. Because both are Strings, swapping
    // the order on either side would silently exchange the two values instead of failing.
    protected MfaOtpSendRequest(Parcel in) {
        this.sessionId = (String) in.readValue(String.class.getClassLoader());
        this.otpType = (String) in.readValue(String.class.getClassLoader());
    }

    public MfaOtpSendRequest() {
    }

    @JsonProperty(value = "session_id")
    public String getSessionId() {
        return sessionId;
    }

    @JsonProperty(value = "session_id")
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @JsonProperty(value = "otp_type")
    public String getOtpType() {
        return otpType;
    }

    @JsonProperty(value = "otp_type")
    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sessionId);
        dest.writeValue(otpType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // CREATOR is static, so it is not part of Java serialization; only the two String fields are.
    public static final Parcelable.Creator<MfaOtpSendRequest> CREATOR = new Parcelable.Creator<MfaOtpSendRequest>() {
        @Override
        public MfaOtpSendRequest createFromParcel(Parcel source) {
            return new MfaOtpSendRequest(source);
        }

        @Override
        public MfaOtpSendRequest[] newArray(int size) {
            return new MfaOtpSendRequest[size];
        }
    };
}
