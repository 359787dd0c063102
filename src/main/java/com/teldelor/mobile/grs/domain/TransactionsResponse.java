/*
 * Carries a member's transaction history list and a "since" date from a JSON response, and parcels
 * both so the response can be passed between Android components. Jackson fills the fields through
 * the annotated setters and ignores unknown keys. Only the two fields declared in this class are
 * written to and read from the Parcel, the list first and then the date. The Parcel constructor
 * must keep that order, and CREATOR invokes it when unpacking.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({"messages",
        "memberTransactionHistory",
        "since"})
public class TransactionsResponse extends GenericResponse implements Parcelable {
    @JsonProperty("memberTransactionHistory")
    private List<MemberTransactionHistory> memberTransactionHistory = new ArrayList<>();
    @JsonProperty("since")
    private Date since;

    public TransactionsResponse() {
    }


    // Must read in the same order writeToParcel writes: the history list first, then the date.
    protected TransactionsResponse(Parcel in) {
        // Appends into the list created by the field initializer, resolving elements with
        // MemberTransactionHistory's class loader.
        in.readList(this.memberTransactionHistory, (MemberTransactionHistory.class.getClassLoader()));
        this.since = (Date) in.readValue(String.class.getClassLoader());
    }

    @JsonProperty("memberTransactionHistory")
    public List<MemberTransactionHistory> getMemberTransactionHistory() {
        return memberTransactionHistory;
    }

    @JsonProperty("memberTransactionHistory")
    public void setMemberTransactionHistory(List<MemberTransactionHistory> memberTransactionHistory) {
        this.memberTransactionHistory = memberTransactionHistory;
    }

    @JsonProperty("since")
    public Date getSince() {
        return since;
    }

    @JsonProperty("since")
    public void setSince(Date since) {
        this.since = since;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeList(this.memberTransactionHistory);
        // writeValue stores the Date as a Serializable with a type tag, so a null date round-trips
        // as null.
        parcel.writeValue(this.since);

    }

    @Override
    public int describeContents() {
        return 0;
    }


    public final static Creator<TransactionsResponse> CREATOR = new Creator<TransactionsResponse>() {

        @SuppressWarnings({"unchecked"})
        public TransactionsResponse createFromParcel(Parcel in) {
            return new TransactionsResponse(in);
        }

        public TransactionsResponse[] newArray(int size) {
            return (new TransactionsResponse[size]);
        }

    };
}
