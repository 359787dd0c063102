/*
 * Holds a messages list and a contactInfo object read from JSON and makes the pair Parcelable.
 * writeToParcel puts messages first and contactInfo second, and the Parcel constructor reads them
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

/**
 * Extra JSON keys are ignored when reading. A null contactInfo or messages list is omitted when
 * writing JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = { "messages", "contactInfo" })
public class MfaOtpInfoResponse implements Parcelable {
    // Defaults to an empty list so that readList in the Parcel constructor has a target. Callers
    // also find a list when the JSON omits the key.
    @JsonProperty(value = "messages")
    private List<Message> messages = new ArrayList<>();

    @JsonProperty(value = "contactInfo")
    private ContactInfo contactInfo;

    public MfaOtpInfoResponse() {
        super();
    }

    protected MfaOtpInfoResponse(Parcel in) {
        in.readList(this.messages, Message.class.getClassLoader());
        // ContactInfo's class loader is passed so that readValue can rebuild that type from the
        // parcel.
        contactInfo = (ContactInfo) in.readValue(ContactInfo.class.getClassLoader());
    }

    @JsonProperty(value = "messages")
    public List<Message> getMessages() {
        return messages;
    }

    @JsonProperty(value = "messages")
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @JsonProperty(value = "contactInfo")
    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    @JsonProperty(value = "contactInfo")
    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(messages);
        dest.writeValue(contactInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Static creator that Android uses to rebuild instances and typed arrays from a parcel.
    public static final Parcelable.Creator<MfaOtpInfoResponse> CREATOR = new Parcelable.Creator<MfaOtpInfoResponse>() {
        @Override
        public MfaOtpInfoResponse createFromParcel(Parcel source) {
            return new MfaOtpInfoResponse(source);
        }

        @Override
        public MfaOtpInfoResponse[] newArray(int size) {
            return new MfaOtpInfoResponse[size];
        }
    };

}
