/*
 * Holds one SERP plan record that Jackson reads from JSON, and lets it travel between Android
 * components as a Parcelable. Jackson fills the fields through the annotated setters, skips
 * unknown keys, and leaves out null values on output. writeToParcel and the Parcel constructor
 * move the same ten values in one fixed order, and CREATOR calls that constructor when a Parcel is
 * unpacked. The funds list is written and read element by element, so its SERPFund elements must
 * be values a Parcel can hold.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * SERP Details.
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "policyNumber",
        "memberNumber",
        "customerNumber",
        "planSponsorId",
        "memberId",
        "asOfDate",
        "assets",
        "taxType",
        "taxTypeDesc",
        "funds"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class SERPPlan implements Parcelable {

    @JsonProperty("policyNumber")
    private String policyNumber;
    @JsonProperty("memberNumber")
    private String memberNumber;
    @JsonProperty("customerNumber")
    private String customerNumber;
    @JsonProperty("planSponsorId")
    private String planSponsorId;
    @JsonProperty("memberId")
    private String memberId;
    @JsonProperty("asOfDate")
    private String asOfDate;
    // Boxed Double, so a missing JSON value stays null rather than becoming 0.0; writeValue tags
    // null separately, so that null also survives parceling.
    @JsonProperty("assets")
    private Double assets;
    @JsonProperty("taxType")
    private String taxType;
    @JsonProperty("taxTypeDesc")
    private String taxTypeDesc;
    // Starts as null, not empty: if the JSON has no "funds" key, getFunds returns null, so callers
    // must check before iterating.
    @JsonProperty("funds")
    private List<SERPFund> funds = null;

    // Android looks up this exact static field name to rebuild a SERPPlan from a Parcel; newArray
    // only allocates a typed array of the requested size.
    public static final Parcelable.Creator<SERPPlan> CREATOR = new Parcelable.Creator<SERPPlan>() {
        @Override
        public SERPPlan createFromParcel(Parcel in) {
            return new SERPPlan(in);
        }

        @Override
        public SERPPlan[] newArray(int size) {
            return new SERPPlan[size];
        }
    };

    // Reads the values in exactly the order writeToParcel writes them, because a Parcel carries no
    // field names. Adding or moving a field on only one side shifts every later value. For
    // example, asOfDate would receive the Double meant for assets, and the String cast would throw
    // ClassCastException. readValue gives back null wherever null was written.
    protected SERPPlan(Parcel in) {
        this.policyNumber = (String) in.readValue(String.class.getClassLoader());
        this.memberNumber = (String) in.readValue(String.class.getClassLoader());
        this.customerNumber = (String) in.readValue(String.class.getClassLoader());
        this.planSponsorId = (String) in.readValue(String.class.getClassLoader());
        this.memberId = (String) in.readValue(String.class.getClassLoader());
        this.asOfDate = (String) in.readValue(String.class.getClassLoader());
        this.assets = (Double) in.readValue(Double.class.getClassLoader());
        this.taxType = (String) in.readValue(String.class.getClassLoader());
        this.taxTypeDesc = (String) in.readValue(String.class.getClassLoader());
        // readArrayList builds a new ArrayList and resolves the elements with SERPFund's class
        // loader; a null list written by writeList comes back as null.
        this.funds = in.readArrayList(SERPFund.class.getClassLoader());
    }

    // No-argument constructor that Jackson needs to create the object before it calls the setters.
    public SERPPlan() {
    }

    @JsonProperty("policyNumber")
    public String getPolicyNumber() {
        return policyNumber;
    }

    @JsonProperty("policyNumber")
    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    @JsonProperty("memberNumber")
    public String getMemberNumber() {
        return memberNumber;
    }

    @JsonProperty("memberNumber")
    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    @JsonProperty("customerNumber")
    public String getCustomerNumber() {
        return customerNumber;
    }

    @JsonProperty("customerNumber")
    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    @JsonProperty("planSponsorId")
    public String getPlanSponsorId() {
        return planSponsorId;
    }

    @JsonProperty("planSponsorId")
    public void setPlanSponsorId(String planSponsorId) {
        this.planSponsorId = planSponsorId;
    }

    @JsonProperty("memberId")
    public String getMemberId() {
        return memberId;
    }

    @JsonProperty("memberId")
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @JsonProperty("asOfDate")
    public String getAsOfDate() {
        return asOfDate;
    }

    @JsonProperty("asOfDate")
    public void setAsOfDate(String asOfDate) {
        this.asOfDate = asOfDate;
    }

    @JsonProperty("assets")
    public Double getAssets() {
        return assets;
    }

    @JsonProperty("assets")
    public void setAssets(Double assets) {
        this.assets = assets;
    }

    @JsonProperty("taxType")
    public String getTaxType() {
        return taxType;
    }

    @JsonProperty("taxType")
    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    @JsonProperty("taxTypeDesc")
    public String getTaxTypeDesc() {
        return taxTypeDesc;
    }

    @JsonProperty("taxTypeDesc")
    public void setTaxTypeDesc(String taxTypeDesc) {
        this.taxTypeDesc = taxTypeDesc;
    }

    @JsonProperty("funds")
    public List<SERPFund> getFunds() {
        return funds;
    }

    @JsonProperty("funds")
    public void setFunds(List<SERPFund> funds) {
        this.funds = funds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(policyNumber);
        dest.writeValue(memberNumber);
        dest.writeValue(customerNumber);
        dest.writeValue(planSponsorId);
        dest.writeValue(memberId);
        dest.writeValue(asOfDate);
        dest.writeValue(assets);
        dest.writeValue(taxType);
        dest.writeValue(taxTypeDesc);
        dest.writeList(funds);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
