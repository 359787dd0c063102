/*
 * Carries a list of messages and a plan asset balance read from JSON, and can be passed through an
 * Android Parcel. It builds on GenericResponse, overriding the messages accessors so that Jackson
 * binds the "messages" key to this class's own list. Parcelling covers only the two fields
 * declared here. writeToParcel writes the list and then the balance, and the Parcel constructor,
 * reached via CREATOR, reads them in that order.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = {
    "messages",
    "planAssetBalance"
})
public class AssetBalanceDetailResponse extends GenericResponse implements Parcelable
{

    public static final Parcelable.Creator<AssetBalanceDetailResponse> CREATOR = new Parcelable.Creator<AssetBalanceDetailResponse>() {


        @SuppressWarnings({
            "unchecked"
        })
        public AssetBalanceDetailResponse createFromParcel(Parcel in) {
            return new AssetBalanceDetailResponse(in);
        }

        public AssetBalanceDetailResponse[] newArray(int size) {
            return (new AssetBalanceDetailResponse[size]);
        }

    }
    ;
    // Starts empty so that callers get a list rather than null when the key is absent, and so that
    // readList has a list to fill.
    @JsonProperty("messages")
    private List<Message> messages = new ArrayList<com.teldelor.mobile.grs.domain.Message>();
    @JsonProperty("planAssetBalance")
    private PlanAssetBalance planAssetBalance;

    public AssetBalanceDetailResponse() {
    }

    protected AssetBalanceDetailResponse(Parcel in) {
        // The Message class loader lets readList rebuild each element. The list is read first
        // because writeToParcel writes it first.
        in.readList(this.messages, (com.teldelor.mobile.grs.domain.Message.class.getClassLoader()));
        this.planAssetBalance = ((PlanAssetBalance) in.readValue((PlanAssetBalance.class.getClassLoader())));
    }

    /**
     *
     * @return
     *     The messages
     */
    @Override
    @JsonProperty("messages")
    public List<Message> getMessages() {
        return messages;
    }

    /**
     *
     * @param messages
     *     The messages
     */
    @Override
    @JsonProperty("messages")
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /**
     *
     * @return
     *     The planAssetBalance
     */
    @JsonProperty("planAssetBalance")
    public PlanAssetBalance getPlanAssetBalance() {
        return planAssetBalance;
    }

    /**
     *
     * @param planAssetBalance
     *     The planAssetBalance
     */
    @JsonProperty("planAssetBalance")
    public void setPlanAssetBalance(PlanAssetBalance planAssetBalance) {
        this.planAssetBalance = planAssetBalance;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(messages);
        // writeValue accepts the balance only if its type is one Parcel can write, such as a
        // Parcelable; otherwise it throws at runtime.
        dest.writeValue(planAssetBalance);
    }

}
