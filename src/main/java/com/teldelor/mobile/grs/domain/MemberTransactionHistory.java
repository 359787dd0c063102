/*
 * Models one transaction-history row with date, id, plan, amount, type, member, alias and policy
 * fields. Jackson maps it from JSON, and it is passed between Android components as a Parcelable.
 * Every field is a nullable object type. writeToParcel and the Parcel constructor move all twelve
 * fields with writeValue and readValue in one fixed sequence, which is independent of both the
 * getter order and the JSON property order. A new field must be inserted at the same position in
 * both methods.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * JsonPropertyOrder names only eight keys. memberNumber, aliasDescription, policyName and
 * policyNumber are still serialized, but after those eight, and any of the twelve fields that is
 * null is dropped from the output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = { "transactionDateLit", "transactionDate", "transactionId", "planCode", "planLiteral",
        "transactionLiteral", "amount", "transactionType" })
public class MemberTransactionHistory implements Parcelable {
    // Both a text form and a Date form of the transaction date are kept. They are set
    // independently, and nothing in this class keeps them consistent.
    @JsonProperty(value = "transactionDateLit")
    private String transactionDateLit;
    // How Jackson turns the JSON value into a Date depends on the ObjectMapper's date settings,
    // which this class does not set.
    @JsonProperty(value = "transactionDate")
    private Date transactionDate;
    // Boxed types such as Integer and Double let a missing JSON value stay null instead of
    // defaulting to zero. writeValue records a null, so readValue restores it as null.
    @JsonProperty(value = "transactionId")
    private Integer transactionId;
    @JsonProperty(value = "planCode")
    private String planCode;
    @JsonProperty(value = "planLiteral")
    private String planLiteral;
    @JsonProperty(value = "transactionLiteral")
    private String transactionLiteral;
    @JsonProperty(value = "amount")
    private Double amount;
    @JsonProperty(value = "transactionType")
    private String transactionType;
    @JsonProperty(value = "memberNumber")
    private String memberNumber;
    @JsonProperty(value = "aliasDescription")
    private String aliasDescription;

    @JsonProperty(value = "policyName")
    private String policyName;

    @JsonProperty(value = "policyNumber")
    private String policyNumber;

    // Each readValue must match the type and position written by writeToParcel. For example,
    // reading at the String slot where a Date was written makes the cast fail with a
    // ClassCastException.
    protected MemberTransactionHistory(Parcel in) {
        this.transactionDateLit = (String) in.readValue(String.class.getClassLoader());
        // Date has no dedicated parcel type, so writeValue stores it through Java serialization
        // and readValue deserializes it here.
        this.transactionDate = (Date) in.readValue(Date.class.getClassLoader());
        this.transactionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.planCode = (String) in.readValue(String.class.getClassLoader());
        this.planLiteral = (String) in.readValue(String.class.getClassLoader());
        this.transactionLiteral = (String) in.readValue(String.class.getClassLoader());
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.transactionType = (String) in.readValue(String.class.getClassLoader());
        // The last four reads follow the same sequence as the last four writes: memberNumber,
        // aliasDescription, policyName, policyNumber.
        this.memberNumber = (String) in.readValue(String.class.getClassLoader());
        this.aliasDescription = (String) in.readValue(String.class.getClassLoader());
        this.policyName = (String) in.readValue(String.class.getClassLoader());
        this.policyNumber = (String) in.readValue(String.class.getClassLoader());
    }

    // The no-argument constructor lets Jackson create an empty instance before it calls the
    // annotated setters.
    public MemberTransactionHistory() {
        super();
    }

    @JsonProperty(value = "transactionDateLit")
    public String getTransactionDateLit() {
        return transactionDateLit;
    }

    @JsonProperty(value = "transactionDateLit")
    public void setTransactionDateLit(String transactionDateLit) {
        this.transactionDateLit = transactionDateLit;
    }

    @JsonProperty(value = "transactionDate")
    public Date getTransactionDate() {
        return transactionDate;
    }

    @JsonProperty(value = "transactionDate")
    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    @JsonProperty(value = "transactionId")
    public Integer getTransactionId() {
        return transactionId;
    }

    @JsonProperty(value = "transactionId")
    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    @JsonProperty(value = "planCode")
    public String getPlanCode() {
        return planCode;
    }

    @JsonProperty(value = "planCode")
    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    @JsonProperty(value = "planLiteral")
    public String getPlanLiteral() {
        return planLiteral;
    }

    @JsonProperty(value = "planLiteral")
    public void setPlanLiteral(String planLiteral) {
        this.planLiteral = planLiteral;
    }

    @JsonProperty(value = "transactionLiteral")
    public String getTransactionLiteral() {
        return transactionLiteral;
    }

    @JsonProperty(value = "transactionLiteral")
    public void setTransactionLiteral(String transactionLiteral) {
        this.transactionLiteral = transactionLiteral;
    }

    // amount is returned as a Double that may be null, so unboxing it to a double without a check
    // can throw a NullPointerException.
    @JsonProperty(value = "amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty(value = "amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty(value = "transactionType")
    public String getTransactionType() {
        return transactionType;
    }

    @JsonProperty(value = "transactionType")
    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    @JsonProperty(value = "memberNumber")
    public String getMemberNumber() {
        return memberNumber;
    }

    @JsonProperty(value = "memberNumber")
    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    @JsonProperty(value = "policyName")
    public String getPolicyName() {
        return policyName;
    }

    @JsonProperty(value = "policyName")
    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    @JsonProperty(value = "policyNumber")
    public String getPolicyNumber() {
        return policyNumber;
    }

    @JsonProperty(value = "policyNumber")
    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    @JsonProperty(value = "aliasDescription")
    public String getAliasDescription() {
        return aliasDescription;
    }

    @JsonProperty(value = "aliasDescription")
    public void setAliasDescription(String aliasDescription) {
        this.aliasDescription = aliasDescription;
    }

    // Writes in exactly the order the Parcel constructor reads; the flags argument is not used.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.transactionDateLit);
        dest.writeValue(this.transactionDate);
        dest.writeValue(this.transactionId);
        dest.writeValue(this.planCode);
        dest.writeValue(this.planLiteral);
        dest.writeValue(this.transactionLiteral);
        dest.writeValue(this.amount);
        dest.writeValue(this.transactionType);
        dest.writeValue(this.memberNumber);
        dest.writeValue(this.aliasDescription);
        dest.writeValue(this.policyName);
        dest.writeValue(this.policyNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Static creator that Android uses to rebuild instances; newArray lets the framework allocate
    // typed arrays of them.
    public static final Parcelable.Creator<MemberTransactionHistory> CREATOR = new Parcelable.Creator<MemberTransactionHistory>() {
        @Override
        public MemberTransactionHistory createFromParcel(Parcel source) {
            return new MemberTransactionHistory(source);
        }

        @Override
        public MemberTransactionHistory[] newArray(int size) {
            return new MemberTransactionHistory[size];
        }
    };

}
