/*
 * Request body with a session id, a transaction type and an OTP code. It is serialized to JSON
 * under snake_case keys and is also Parcelable and Serializable. All three fields are Strings,
 * written and read in the same sequence: sessionId, transactionType, otpCode.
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
@JsonPropertyOrder(value = { "session_id", "transaction_type", "otp_code" })
public class MfaOtpVerifyRequest implements Parcelable, Serializable {
    @JsonProperty(value = "session_id")
    private String sessionId;
    @JsonProperty(value = "transaction_type")
    private String transactionType;
    @JsonProperty(value = "otp_code")
    private String otpCode;

    // All three values are Strings, so a change in order here or in writeToParcel would not fail
    // at the cast. It would silently put, for example, the OTP code into sessionId.
    protected MfaOtpVerifyRequest(Parcel in) {
        this.sessionId = (String) in.readValue(String.class.getClassLoader());
        this.transactionType = (String) in.readValue(String.class.getClassLoader());
        this.otpCode = (String) in.readValue(String.class.getClassLoader());
    }

    // The no-argument constructor lets Jackson create the object and then fill it through the
    // setters.
    public MfaOtpVerifyRequest() {
    }

    @JsonProperty(value = "session_id")
    public String getSessionId() {
        return sessionId;
    }

    @JsonProperty(value = "session_id")
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @JsonProperty(value = "transaction_type")
    public String getTransactionType() {
        return transactionType;
    }

    @JsonProperty(value = "transaction_type")
    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    @JsonProperty(value = "otp_code")
    public String getOtpCode() {
        return otpCode;
    }

    @JsonProperty(value = "otp_code")
    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    // The flags argument is unused; the write sequence mirrors the Parcel constructor.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sessionId);
        dest.writeValue(transactionType);
        dest.writeValue(otpCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Static creator that Android uses to rebuild instances and typed arrays from a parcel.
    public static final Parcelable.Creator<MfaOtpVerifyRequest> CREATOR = new Parcelable.Creator<MfaOtpVerifyRequest>() {
        @Override
        public MfaOtpVerifyRequest createFromParcel(Parcel source) {
            return new MfaOtpVerifyRequest(source);
        }

        @Override
        public MfaOtpVerifyRequest[] newArray(int size) {
            return new MfaOtpVerifyRequest[size];
        }
    };
}
