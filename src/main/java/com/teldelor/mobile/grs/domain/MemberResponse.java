/*
 * Holds a messages list and a member object read from JSON and lets Android pass the pair through
 * a Parcel. writeToParcel stores messages and then member, and the Parcel constructor reads them
 * back in that same order, so the two methods must change together.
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
@JsonPropertyOrder(value = { "messages", "member" })
public class MemberResponse implements Parcelable
{
    // Starts as an empty list so the Parcel constructor has a list to fill. Callers also get an
    // empty list rather than null when the JSON omits the key. setMessages can still replace it,
    // including with null.
    @JsonProperty(value = "messages")
    private List<Message> messages = new ArrayList<>();

    @JsonProperty(value = "member")
    private Member member;

    public MemberResponse() {
        super();
    }

    protected MemberResponse(Parcel in)
    {
        // readList appends to the existing list, which is still empty here, so the result holds
        // exactly the entries that were written.
        in.readList(this.messages, Message.class.getClassLoader());
        member = (Member) in.readValue(Member.class.getClassLoader());
    }

    @JsonProperty(value = "messages")
    public List<Message> getMessages() {
        return messages;
    }

    @JsonProperty(value = "messages")
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @JsonProperty(value = "member")
    public Member getMember() {
        return member;
    }

    @JsonProperty(value = "member")
    public void setMember(Member member) {
        this.member = member;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(messages);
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
