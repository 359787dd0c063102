package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import core.IgnoreUnknown;
import core.Inclusion;
import core.Named;
import core.PropertyOrder;

/**
 * Response with the server messages and a ContactInfo.
 */
@IgnoreUnknown(ignoreUnknown = true)
@Inclusion(value = Inclusion.Policy.NON_NULL)
@PropertyOrder(value = { "messages", "contactInfo" })
public class MfaOtpInfoResponse implements Parcelable {
    @Named(value = "messages")
    private List<Message> messages = new ArrayList<>();

    @Named(value = "contactInfo")
    private ContactInfo contactInfo;

    public MfaOtpInfoResponse() {
        super();
    }

    // messages is read first, into the list made by the field initializer, and then contactInfo.
    // writeToParcel writes them in that same order.
    protected MfaOtpInfoResponse(Parcel in) {
        in.readList(this.messages, Message.class.getClassLoader());
        contactInfo = (ContactInfo) in.readValue(ContactInfo.class.getClassLoader());
    }

    @Named(value = "messages")
    public List<Message> getMessages() {
        return messages;
    }

    @Named(value = "messages")
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @Named(value = "contactInfo")
    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    @Named(value = "contactInfo")
    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(messages);
        // A null contactInfo is written as a null marker and read back as null.
        dest.writeValue(contactInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
