/*
 * Holds a messages list and an otpInfo object read from JSON and makes them Parcelable. The list
 * is parceled with writeList and otpInfo with writeValue, and the Parcel constructor reads them
 * back in that order.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = { "messages", "otpInfo" })
public class MfaOtpSendResponse implements Parcelable {
    // The empty default list gives readList a target and leaves a list in place when the JSON has
    // no messages key.
    @JsonProperty(value = "messages")
    private List<Message> messages = new ArrayList<>();

    @JsonProperty(value = "otpInfo")
    private OtpInfo otpInfo;

    public MfaOtpSendResponse() {
        super();
    }

    protected MfaOtpSendResponse(Parcel in) {
        // messages is read first because writeToParcel writes it first. Reading otpInfo first
        // would misinterpret the list's data in the parcel.
        in.readList(this.messages, Message.class.getClassLoader());
        otpInfo = (OtpInfo) in.readValue(OtpInfo.class.getClassLoader());
    }

    @JsonProperty(value = "messages")
    public List<Message> getMessages() {
        return messages;
    }

    @JsonProperty(value = "messages")
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @JsonProperty(value = "otpInfo")
    public OtpInfo getOtpInfo() {
        return otpInfo;
    }

    @JsonProperty(value = "otpInfo")
    public void setOtpInfo(OtpInfo otpInfo) {
        this.otpInfo = otpInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(messages);
        dest.writeValue(otpInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Static creator that Android uses to rebuild instances and typed arrays from a parcel.
    public static final Parcelable.Creator<MfaOtpSendResponse> CREATOR = new Parcelable.Creator<MfaOtpSendResponse>() {
        @Override
        public MfaOtpSendResponse createFromParcel(Parcel source) {
            return new MfaOtpSendResponse(source);
        }

        @Override
        public MfaOtpSendResponse[] newArray(int size) {
            return new MfaOtpSendResponse[size];
        }
    };
}
