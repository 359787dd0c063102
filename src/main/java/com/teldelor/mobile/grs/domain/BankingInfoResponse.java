/*
 * Carries a JSON response made of a list of messages and a list of bank-info entries. Jackson
 * binds it through the annotated getters and setters, and it moves between Android components as a
 * Parcelable. Both lists start empty, so a response missing either key still gives a non-null
 * list. writeToParcel and the Parcel constructor must handle the two lists in the same order.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL) //not writing null properties
@JsonPropertyOrder(value = {"messages", "bankInfos"})
public class BankingInfoResponse implements Parcelable {

    @JsonProperty(value = "messages")
    private List<Message> messages = new ArrayList<>();

    @JsonProperty(value = "bankInfos")
    private List<BankInfos> bankInfos = new ArrayList<>();

    public BankingInfoResponse() {
    }

    protected BankingInfoResponse(Parcel in) {
        // readList appends into the list that the field initializer has already created, so that
        // initializer must stay in place. messages is read first because writeToParcel writes it
        // first.
        in.readList(messages, Message.class.getClassLoader());
        in.readList(bankInfos, BankingInfoResponse.class.getClassLoader());
    }

    public static final Creator<BankingInfoResponse> CREATOR = new Creator<BankingInfoResponse>() {
        @Override
        public BankingInfoResponse createFromParcel(Parcel in) {
            return new BankingInfoResponse(in);
        }

        @Override
        public BankingInfoResponse[] newArray(int size) {
            return new BankingInfoResponse[size];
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

    @JsonProperty(value = "bankInfos")
    public List<BankInfos> getBankInfos() {
        return bankInfos;
    }

    @JsonProperty(value = "bankInfos")
    public void setBankInfos(List<BankInfos> bankInfos) {
        this.bankInfos = bankInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(messages);
        dest.writeList(bankInfos);
    }

}
