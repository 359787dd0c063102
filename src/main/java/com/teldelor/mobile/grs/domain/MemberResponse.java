package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import core.IgnoreUnknown;
import core.Inclusion;
import core.Named;
import core.PropertyOrder;

@IgnoreUnknown(ignoreUnknown = true)
@Inclusion(value = Inclusion.Policy.NON_NULL)
@PropertyOrder(value = { "messages", "member" })
public class MemberResponse implements Parcelable
{
    @Named(value = "messages")
    private List<Message> messages = new ArrayList<>();

    @Named(value = "member")
    private Member member;

    public MemberResponse() {
        super();
    }

    // Reads back in the order writeToParcel wrote: the message list first, then the member.
    protected MemberResponse(Parcel in)
    {
        // readList appends into the list the field initializer created. That initializer has
        // already run when this constructor body starts.
        in.readList(this.messages, Message.class.getClassLoader());
        member = (Member) in.readValue(Member.class.getClassLoader());
    }

    @Named(value = "messages")
    public List<Message> getMessages() {
        return messages;
    }

    @Named(value = "messages")
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @Named(value = "member")
    public Member getMember() {
        return member;
    }

    @Named(value = "member")
    public void setMember(Member member) {
        this.member = member;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(messages);
        // writeValue keeps a null member as null after unparcelling.
        dest.writeValue(member);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MemberResponse> CREATOR = new Parcelable.Creator<MemberResponse>() {
        @Override
        public MemberResponse createFromParcel(Parcel source) {
            return new MemberResponse(source);
        }

        @Override
        public MemberResponse[] newArray(int size) {
            return new MemberResponse[size];
        }
    };

}
