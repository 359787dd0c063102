/*
 * Carries a response body made of a list of Message entries and an OtpVerifyInfo. Jackson maps it
 * from the keys "messages" and "otpVerifyInfo", ignores any other keys, and omits null fields on
 * output. The same object can cross Android component boundaries as a Parcelable, where
 * writeToParcel and the Parcel constructor must handle the list first and then the info object.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.squareup.moshi.JsonClass;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonClass(generateAdapter = true)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = {
        "messages",
        "otpVerifyInfo"
})
public class MfaOtpVerifyResponse implements Parcelable {

    // Starts as an empty list, so a JSON body without "messages" leaves it empty rather than null;
    // it becomes null only if the setter is given null.
    @JsonProperty(value = "messages")
    private List<Message> messages = new ArrayList<>();

    @JsonProperty(value = "otpVerifyInfo")
    private OtpVerifyInfo otpVerifyInfo;

    public MfaOtpVerifyResponse() {
    }

    // The field initializer has already created an empty list, so readList appends the parcelled
    // entries into it, using the Message class loader to rebuild each element.
    protected MfaOtpVerifyResponse(Parcel in) {
        in.readList(messages, com.teldelor.mobile.grs.domain.Message.class.getClassLoader());
        otpVerifyInfo = (OtpVerifyInfo) in.readValue(OtpVerifyInfo.class.getClassLoader());
    }

    public static final Creator<MfaOtpVerifyResponse> CREATOR = new Creator<MfaOtpVerifyResponse>() {
        @Override
        public MfaOtpVerifyResponse createFromParcel(Parcel in) {
            return new MfaOtpVerifyResponse(in);
        }

        @Override
        public MfaOtpVerifyResponse[] newArray(int size) {
            return new MfaOtpVerifyResponse[size];
        }
    };

    @JsonProperty(value = "messages")
    public List<Message> getMessages() {
        return messages;
    }

    @JsonProperty(value = "messages")
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @JsonProperty(value = "otpVerifyInfo")
    public OtpVerifyInfo getOtpVerifyInfo() {
        return otpVerifyInfo;
    }

    @JsonProperty(value = "otpVerifyInfo")
    public void setOtpVerifyInfo(OtpVerifyInfo otpVerifyInfo) {
        this.otpVerifyInfo = otpVerifyInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(messages);
        dest.writeValue(otpVerifyInfo);
    }

}
