/*
 * Describes one contribution record for a plan: plan codes and descriptions, sort positions,
 * identifiers, indicator flags and money amounts. Jackson binds every field to a JSON key, and the
 * object moves between Android components as a Parcelable. Each field is a String, Integer or
 * Double with no default, so any key missing from the JSON stays null. Through the class-level
 * NON_NULL rule, such a field is then left out when the object is written back to JSON. The Parcel
 * constructor and writeToParcel move the same nineteen fields by position, so the two sequences
 * must list them in identical order.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL) //not writing null properties
@JsonPropertyOrder(value = {"planCode", "planShortDescription", "planLongDescription", "planSortSequence", "planModelCode",
        "particId", "effectiveYear", "first60DaysIndicator", "remainderOfYearIndicator", "totalContributionAmount", "contributorAssetIndicator",
        "contributionLimitIndicator", "memberNumber", "membershipId", "policyNumber", "memberTrackingLimit", "estimatedRoomRemaining",
        "sortSequence"})
public class CRAContribution implements Parcelable {

    @JsonProperty(value = "planCode")
    private String planCode;

    @JsonProperty(value = "planShortDescription")
    private String planShortDescription;

    @JsonProperty(value = "planLongDescription")
    private String planLongDescription;

    // Integer rather than int, so an absent planSortSequence stays null instead of defaulting to
    // 0, which could not be told apart from a real first position.
    @JsonProperty(value = "planSortSequence")
    private Integer planSortSequence;

    @JsonProperty(value = "planModelCode")
    private String planModelCode;

    @JsonProperty(value = "particId")
    private Integer particId;

    @JsonProperty(value = "effectiveYear")
    private String effectiveYear;

    // The indicator fields are kept as raw Strings. Nothing here turns them into booleans, so
    // callers compare the text themselves.
    @JsonProperty(value = "first60DaysIndicator")
    private String first60DaysIndicator;

    // Not named in @JsonPropertyOrder, so Jackson writes it after the eighteen listed properties.
    // It still takes ninth place in the Parcel sequence.
    @JsonProperty(value = "aliasDescription")
    private String aliasDescription;

    @JsonProperty(value = "remainderOfYearIndicator")
    private String remainderOfYearIndicator;

    // Amounts are Doubles, so a JSON number such as 1500 binds as 1500.0. A missing amount stays
    // null rather than 0.0.
    @JsonProperty(value = "totalContributionAmount")
    private Double totalContributionAmount;

    @JsonProperty(value = "contributorAssetIndicator")
    private String contributorAssetIndicator;

    @JsonProperty(value = "contributionLimitIndicator")
    private String contributionLimitIndicator;

    // memberNumber, membershipId and policyNumber are Strings, so leading zeros or non-digit
    // characters are kept exactly as the JSON string holds them.
    @JsonProperty(value = "memberNumber")
    private String memberNumber;

    @JsonProperty(value = "membershipId")
    private String membershipId;

    @JsonProperty(value = "policyNumber")
    private String policyNumber;

    // memberTrackingLimit and estimatedRoomRemaining are nullable Doubles like the contribution
    // total. A null stays null through JSON binding and through the Parcel round trip.
    @JsonProperty(value = "memberTrackingLimit")
    private Double memberTrackingLimit;

    @JsonProperty(value = "estimatedRoomRemaining")
    private Double estimatedRoomRemaining;

    // sortSequence is separate from planSortSequence. This class only stores both values and does
    // no sorting itself.
    @JsonProperty(value = "sortSequence")
    private Integer sortSequence;

    // No-argument constructor that Jackson uses before filling fields through the annotated
    // setters.
    public CRAContribution() {
    }

    // Restores fields in the order writeToParcel wrote them. Each readValue returns the object
    // stored under its type tag, and the cast must match that type. With mixed types, a misordered
    // read usually fails fast: reading the position where totalContributionAmount was written into
    // a String field throws ClassCastException. Two adjacent String fields such as memberNumber
    // and membershipId, however, would swap silently.
    protected CRAContribution(Parcel in) {
        planCode = (String) in.readValue(String.class.getClassLoader());
        planShortDescription = (String) in.readValue(String.class.getClassLoader());
        planLongDescription = (String) in.readValue(String.class.getClassLoader());
        planSortSequence = (Integer) in.readValue(Integer.class.getClassLoader());
        planModelCode = (String) in.readValue(String.class.getClassLoader());
        particId = (Integer) in.readValue(Integer.class.getClassLoader());
        effectiveYear = (String) in.readValue(String.class.getClassLoader());
        first60DaysIndicator = (String) in.readValue(String.class.getClassLoader());
        aliasDescription = (String) in.readValue(String.class.getClassLoader());
        remainderOfYearIndicator = (String) in.readValue(Object.class.getClassLoader());
        totalContributionAmount = (Double) in.readValue(Integer.class.getClassLoader());
        contributorAssetIndicator = (String) in.readValue(String.class.getClassLoader());
        contributionLimitIndicator = (String) in.readValue(String.class.getClassLoader());
        memberNumber = (String) in.readValue(String.class.getClassLoader());
        membershipId = (String) in.readValue(String.class.getClassLoader());
        policyNumber = (String) in.readValue(String.class.getClassLoader());
        memberTrackingLimit = (Double) in.readValue(String.class.getClassLoader());
        estimatedRoomRemaining = (Double) in.readValue(String.class.getClassLoader());
        sortSequence = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    // Lets Android rebuild a CRAContribution, or an array of them, from a Parcel through the
    // protected constructor.
    public static final Creator<CRAContribution> CREATOR = new Creator<CRAContribution>() {
        @Override
        public CRAContribution createFromParcel(Parcel in) {
            return new CRAContribution(in);
        }

        @Override
        public CRAContribution[] newArray(int size) {
            return new CRAContribution[size];
        }
    };

    @JsonProperty(value = "planCode")
    public String getPlanCode() {
        return planCode;
    }

    @JsonProperty(value = "planCode")
    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    @JsonProperty(value = "planShortDescription")
    public String getPlanShortDescription() {
        return planShortDescription;
    }

    @JsonProperty(value = "planShortDescription")
    public void setPlanShortDescription(String planShortDescription) {
        this.planShortDescription = planShortDescription;
    }

    @JsonProperty(value = "planLongDescription")
    public String getPlanLongDescription() {
        return planLongDescription;
    }

    @JsonProperty(value = "planLongDescription")
    public void setPlanLongDescription(String planLongDescription) {
        this.planLongDescription = planLongDescription;
    }

    // Returns null when the JSON had no planSortSequence, so a comparator built on it must handle
    // null before comparing.
    @JsonProperty(value = "planSortSequence")
    public Integer getPlanSortSequence() {
        return planSortSequence;
    }

    @JsonProperty(value = "planSortSequence")
    public void setPlanSortSequence(Integer planSortSequence) {
        this.planSortSequence = planSortSequence;
    }

    @JsonProperty(value = "planModelCode")
    public String getPlanModelCode() {
        return planModelCode;
    }

    @JsonProperty(value = "planModelCode")
    public void setPlanModelCode(String planModelCode) {
        this.planModelCode = planModelCode;
    }

    @JsonProperty(value = "particId")
    public Integer getParticId() {
        return particId;
    }

    @JsonProperty(value = "particId")
    public void setParticId(Integer particId) {
        this.particId = particId;
    }

    @JsonProperty(value = "effectiveYear")
    public String getEffectiveYear() {
        return effectiveYear;
    }

    // Stores the year text as given; no parsing or range check happens here.
    @JsonProperty(value = "effectiveYear")
    public void setEffectiveYear(String effectiveYear) {
        this.effectiveYear = effectiveYear;
    }

    @JsonProperty(value = "first60DaysIndicator")
    public String getFirst60DaysIndicator() {
        return first60DaysIndicator;
    }

    @JsonProperty(value = "first60DaysIndicator")
    public void setFirst60DaysIndicator(String first60DaysIndicator) {
        this.first60DaysIndicator = first60DaysIndicator;
    }

    @JsonProperty(value = "aliasDescription")
    public String getAliasDescription() {
        return aliasDescription;
    }

    @JsonProperty(value = "aliasDescription")
    public void setAliasDescription(String aliasDescription) {
        this.aliasDescription = aliasDescription;
    }

    @JsonProperty(value = "remainderOfYearIndicator")
    public String getRemainderOfYearIndicator() {
        return remainderOfYearIndicator;
    }

    @JsonProperty(value = "remainderOfYearIndicator")
    public void setRemainderOfYearIndicator(String remainderOfYearIndicator) {
        this.remainderOfYearIndicator = remainderOfYearIndicator;
    }

    // Returns the boxed amount, which may be null when the JSON had no value. An unchecked
    // unboxing such as double d = getTotalContributionAmount() would then throw
    // NullPointerException.
    @JsonProperty(value = "totalContributionAmount")
    public Double getTotalContributionAmount() {
        return totalContributionAmount;
    }

    @JsonProperty(value = "totalContributionAmount")
    public void setTotalContributionAmount(Double totalContributionAmount) {
        this.totalContributionAmount = totalContributionAmount;
    }

    @JsonProperty(value = "contributorAssetIndicator")
    public String getContributorAssetIndicator() {
        return contributorAssetIndicator;
    }

    @JsonProperty(value = "contributorAssetIndicator")
    public void setContributorAssetIndicator(String contributorAssetIndicator) {
        this.contributorAssetIndicator = contributorAssetIndicator;
    }

    @JsonProperty(value = "contributionLimitIndicator")
    public String getContributionLimitIndicator() {
        return contributionLimitIndicator;
    }

    @JsonProperty(value = "contributionLimitIndicator")
    public void setContributionLimitIndicator(String contributionLimitIndicator) {
        this.contributionLimitIndicator = contributionLimitIndicator;
    }

    @JsonProperty(value = "memberNumber")
    public String getMemberNumber() {
        return memberNumber;
    }

    @JsonProperty(value = "memberNumber")
    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    @JsonProperty(value = "membershipId")
    public String getMembershipId() {
        return membershipId;
    }

    @JsonProperty(value = "membershipId")
    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
    }

    @JsonProperty(value = "policyNumber")
    public String getPolicyNumber() {
        return policyNumber;
    }

    @JsonProperty(value = "policyNumber")
    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    @JsonProperty(value = "memberTrackingLimit")
    public Double getMemberTrackingLimit() {
        return memberTrackingLimit;
    }

    @JsonProperty(value = "memberTrackingLimit")
    public void setMemberTrackingLimit(Double memberTrackingLimit) {
        this.memberTrackingLimit = memberTrackingLimit;
    }

    // Comes straight from the JSON; nothing here computes it from memberTrackingLimit or
    // totalContributionAmount.
    @JsonProperty(value = "estimatedRoomRemaining")
    public Double getEstimatedRoomRemaining() {
        return estimatedRoomRemaining;
    }

    @JsonProperty(value = "estimatedRoomRemaining")
    public void setEstimatedRoomRemaining(Double estimatedRoomRemaining) {
        this.estimatedRoomRemaining = estimatedRoomRemaining;
    }

    @JsonProperty(value = "sortSequence")
    public Integer getSortSequence() {
        return sortSequence;
    }

    @JsonProperty(value = "sortSequence")
    public void setSortSequence(Integer sortSequence) {
        this.sortSequence = sortSequence;
    }

    // Returns 0 because no file descriptors are written.
    @Override
    public int describeContents() {
        return 0;
    }

    // Writes all nineteen fields with writeValue, which records a type tag before each value and a
    // null tag for null fields, so nulls round-trip. A new field must be added here and in the
    // Parcel constructor at the same position.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(planCode);
        dest.writeValue(planShortDescription);
        dest.writeValue(planLongDescription);
        dest.writeValue(planSortSequence);
        dest.writeValue(planModelCode);
        dest.writeValue(particId);
        dest.writeValue(effectiveYear);
        dest.writeValue(first60DaysIndicator);
        dest.writeValue(aliasDescription);
        dest.writeValue(remainderOfYearIndicator);
        dest.writeValue(totalContributionAmount);
        dest.writeValue(contributorAssetIndicator);
        dest.writeValue(contributionLimitIndicator);
        dest.writeValue(memberNumber);
        dest.writeValue(membershipId);
        dest.writeValue(policyNumber);
        dest.writeValue(memberTrackingLimit);
        dest.writeValue(estimatedRoomRemaining);
        dest.writeValue(sortSequence);
    }
}
