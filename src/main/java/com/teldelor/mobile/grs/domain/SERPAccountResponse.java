/*
 * Holds a total asset figure, a message list and a list of SERPPlan objects on top of
 * GenericResponse, read from JSON by Jackson and carried as a Parcelable. The Parcel constructor
 * reads totalAssets, messages and plans in the order writeToParcel writes them. Unlike classes
 * that prefill their lists, the lists here start null, and the constructor assigns the lists that
 * readArrayList builds.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"totalAssets", "messages", "plans"})
public class SERPAccountResponse extends GenericResponse implements Parcelable {

    @JsonProperty(value="totalAssets")
    private Double totalAssets;
    // Stays null until it is set or read back from a parcel. Under NON_NULL, a null list is left
    // out of the JSON that Jackson writes.
    @JsonProperty(value="messages")
    private List<Message> messages = null;
    @JsonProperty(value="plans")
    private List<SERPPlan> plans = null;

    public SERPAccountResponse() {
    }
    
    protected SERPAccountResponse(Parcel in) {
        totalAssets = (Double) in.readValue(Double.class.getClassLoader());
        // readArrayList creates a new list from the parcel, so the field needs no prior value. The
        // element class loader lets the nested Message objects be rebuilt.
        messages = in.readArrayList(Message.class.getClassLoader());
        plans = in.readArrayList(SERPPlan.class.getClassLoader());
    }

    public static final Parcelable.Creator<SERPAccountResponse> CREATOR = new Parcelable.Creator<SERPAccountResponse>() {
        @Override
        public SERPAccountResponse createFromParcel(Parcel in) {
            return new SERPAccountResponse(in);
        }

        @Override
        public SERPAccountResponse[] newArray(int size) {
            return new SERPAccountResponse[size];
        }
    };

    @JsonProperty(value="totalAssets")
    public Double getTotalAssets() {
        return totalAssets;
    }

    @JsonProperty(value="totalAssets")
    public void setTotalAssets(Double totalAssets) {
    	this.totalAssets = totalAssets;
    }

    // The Override marks show that a superclass declares these accessors. Here they read and write
    // this class's own messages field.
    @Override
    @JsonProperty(value="messages")
    public List<Message> getMessages() {
        return messages;
    }

    @Override
    @JsonProperty(value="messages")
    public void setMessages(List<Message> messages) {
    	this.messages = messages;
    }

    @JsonProperty(value="plans")
    public List<SERPPlan> getPlans() {
        return plans;
    }

    @JsonProperty(value="plans")
    public void setPlans(List<SERPPlan> plans) {
        this.plans = plans;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(totalAssets);
        dest.writeList(messages);
        dest.writeList(plans);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
