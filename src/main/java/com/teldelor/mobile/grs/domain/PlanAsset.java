/*
 * Pairs one Plan with a numeric amount; the pair is read from JSON and passed between components
 * as a Parcel. Jackson fills it through the default constructor and setters. The Parcel
 * constructor reads plan and then planAmount in the same order writeToParcel writes them, while
 * the nested Plan is handled by its own CREATOR and writeToParcel.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Unknown keys are ignored on input, and a null plan or amount is left out of the JSON output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "plan", "planAmount" })
public class PlanAsset implements Parcelable {

    @JsonProperty(value = "plan")
    private Plan plan;
    // This is a Double rather than a double, so a missing amount stays null through both JSON and
    // Parcel.
    @JsonProperty(value = "planAmount")
    private Double planAmount;

    public static final Creator<PlanAsset> CREATOR = new Creator<PlanAsset>() {

        @Override
        public PlanAsset createFromParcel(Parcel in) {
            return new PlanAsset(in);
        }

        @Override
        public PlanAsset[] newArray(int size) {
            return new PlanAsset[size];
        }
    };

    protected PlanAsset(Parcel in) {
        // Plan's class loader lets readValue find Plan.CREATOR. The nested Plan reads all its
        // values before planAmount is read, so this order must match writeToParcel.
        this.plan = ((Plan) in.readValue((Plan.class.getClassLoader())));
        this.planAmount = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    public PlanAsset() {

    }

    /**
     * 
     * @return The plan
     */
    @JsonProperty(value = "plan")
    public Plan getPlan() {
        return plan;
    }

    /**
     * 
     * @param plan
     *            The plan
     */
    @JsonProperty(value = "plan")
    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    /**
     * 
     * @return The planAmount
     */
    @JsonProperty(value = "planAmount")
    public Double getPlanAmount() {
        return planAmount;
    }

    /**
     * 
     * @param planAmount
     *            The planAmount
     */
    @JsonProperty(value = "planAmount")
    public void setPlanAmount(Double planAmount) {
        this.planAmount = planAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Plan is written as a Parcelable: writeValue records its class and calls
        // Plan.writeToParcel, so changes to Plan's parcel layout need no edits here.
        dest.writeValue(plan);
        dest.writeValue(planAmount);
    }

}
