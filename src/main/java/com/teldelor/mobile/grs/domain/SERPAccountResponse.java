package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import core.IgnoreUnknownProperties;
import core.Inclusion;
import core.PropertyName;
import core.PropertyOrder;

@IgnoreUnknownProperties(ignoreUnknown = true)
@Inclusion(Inclusion.Mode.NON_NULL)
@PropertyOrder({"totalAssets", "messages", "plans"})
public class SERPAccountResponse extends GenericResponse implements Parcelable {

    @PropertyName(value="totalAssets")
    private Double totalAssets;
    @PropertyName (value="messages")
    private List<Message> messages = null;
    @PropertyName(value="plans")
    private List<SERPPlan> plans = null;

    public SERPAccountResponse() {
    }
    
    // Reads totalAssets, messages and plans in the order writeToParcel writes them.
    protected SERPAccountResponse(Parcel in) {
        totalAssets = (Double) in.readValue(Double.class.getClassLoader());
        in.readList(messages, Object.class.getClassLoader());
        in.readList(plans, SERPPlan.class.getClassLoader());
    }

    @PropertyName(value="totalAssets")
    public Double getTotalAssets() {
        return totalAssets;
    }

    @PropertyName(value="totalAssets")
    public void setTotalAssets(Double totalAssets) {
    	this.totalAssets = totalAssets;
    }

    // Overrides the accessor from GenericResponse so that messages are bound to the "messages"
    // property on this class.
    @Override
    @PropertyName (value="messages")
    public List<Message> getMessages() {
        return messages;
    }

    @Override
    @PropertyName (value="messages")
    public void setMessages(List<Message> messages) {
    	this.messages = messages;
    }

    @PropertyName(value="plans")
    public List<SERPPlan> getPlans() {
        return plans;
    }

    @PropertyName(value="plans")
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
