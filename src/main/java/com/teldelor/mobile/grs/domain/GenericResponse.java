/*
 * Wraps a list of Message objects for JSON binding and Parcel transfer. The list starts empty,
 * Jackson replaces it through setMessages, and the Parcel path writes it out and refills it as one
 * list.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"messages"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class GenericResponse implements Parcelable {


    public GenericResponse() {

    }
    // The initializer runs before any constructor body, so the Parcel constructor always has a
    // list to fill; JSON can still set the field to null through the setter.
    @JsonProperty("messages")
    private List<Message> messages = new ArrayList<Message>();

    @JsonProperty("messages")
    public List<Message> getMessages() {
        return messages;
    }

    @JsonProperty("messages")
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /*
    * Parcelable methods
    *
    * */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeList(messages);
    }

    protected GenericResponse(Parcel in) {
        // readList appends into the existing empty list rather than creating a new one, so a list
        // written as null comes back empty.
        in.readList(messages, Message.class.getClassLoader());
    }

    public static final Creator<GenericResponse> CREATOR = new Creator<GenericResponse>() {
        @Override
        public GenericResponse createFromParcel(final Parcel source) {
            return new GenericResponse(source);
        }

        @Override
        public GenericResponse[] newArray(final int size) {
            return new GenericResponse[size];
        }
    };
}
