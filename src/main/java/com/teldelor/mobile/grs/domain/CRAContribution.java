package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import app.IgnoreUnknown;
import app.Inclusion;
import app.PropertyName;
import app.PropertyOrder;

@IgnoreUnknown(ignoreUnknown = true)
@Inclusion(value = Inclusion.Rule.NON_NULL) //not writing null properties
@PropertyOrder(value = {"planCode", "planShortDescription", "planLongDescription", "planSortSequence", "planModelCode",
        "particId", "effectiveYear", "first60DaysIndicator", "remainderOfYearIndicator", "totalContributionAmount", "contributorAssetIndicator",
        "contributionLimitIndicator", "memberNumber", "membershipId", "policyNumber", "memberTrackingLimit", "estimatedRoomRemaining",
        "sortSequence"})
public class CRAContribution implements Parcelable {

    @PropertyName(value = "planCode")
    private String planCode;

    @PropertyName(value = "planShortDescription")
    private String planShortDescription;

    @PropertyName(value = "planLongDescription")
    private String planLongDescription;

    @PropertyName(value = "planSortSequence")
    private Integer planSortSequence;

    @PropertyName(value = "planModelCode")
    private String planModelCode;

    @PropertyName(value = "particId")
    private Integer particId;

    @PropertyName(value = "effectiveYear")
    private String effectiveYear;

    @PropertyName(value = "first60DaysIndicator")
    private String first60DaysIndicator;

    @PropertyName(value = "aliasDescription")
    private String aliasDescription;

    @PropertyName(value = "remainderOfYearIndicator")
    private String remainderOfYearIndicator;

    @PropertyName(value = "totalContributionAmount")
    private Double totalContributionAmount;

    @PropertyName(value = "contributorAssetIndicator")
    private String contributorAssetIndicator;

    @PropertyName(value = "contributionLimitIndicator")
    private String contributionLimitIndicator;

    @PropertyName(value = "memberNumber")
    private String memberNumber;

    @PropertyName(value = "membershipId")
    private String membershipId;

    @PropertyName(value = "policyNumber")
    private String policyNumber;

    @PropertyName(value = "policyNumber")
    private Double memberTrackingLimit;

    @PropertyName(value = "memberTrackingLimit")
    private Double estimatedRoomRemaining;

    @PropertyName(value = "estimatedRoomRemaining")
    private Integer sortSequence;

    public CRAContribution() {
    }

    // Nineteen reads, one for each writeValue in writeToParcel and in the same order. A change to
    // one list must be made in the other too. Otherwise each later field receives its neighbour's
    // value, or a cast fails with ClassCastException.
    protected CRAContribution(Parcel in) {
        // For String, Integer and Double, readValue decides the type from the tag written by
        // writeValue. Each cast must therefore match the type the field was written with.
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

    @PropertyName(value = "planCode")
    public String getPlanCode() {
        return planCode;
    }

    @PropertyName(value = "planCode")
    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    @PropertyName(value = "planShortDescription")
    public String getPlanShortDescription() {
        return planShortDescription;
    }

    @PropertyName(value = "planShortDescription")
    public void setPlanShortDescription(String planShortDescription) {
        this.planShortDescription = planShortDescription;
    }

    @PropertyName(value = "planLongDescription")
    public String getPlanLongDescription() {
        return planLongDescription;
    }

    @PropertyName(value = "planLongDescription")
    public void setPlanLongDescription(String planLongDescription) {
        this.planLongDescription = planLongDescription;
    }

    @PropertyName(value = "planSortSequence")
    public Integer getPlanSortSequence() {
        return planSortSequence;
    }

    @PropertyName(value = "planSortSequence")
    public void setPlanSortSequence(Integer planSortSequence) {
        this.planSortSequence = planSortSequence;
    }

    @PropertyName(value = "planModelCode")
    public String getPlanModelCode() {
        return planModelCode;
    }

    @PropertyName(value = "planModelCode")
    public void setPlanModelCode(String planModelCode) {
        this.planModelCode = planModelCode;
    }

    @PropertyName(value = "particId")
    public Integer getParticId() {
        return particId;
    }

    @PropertyName(value = "particId")
    public void setParticId(Integer particId) {
        this.particId = particId;
    }

    @PropertyName(value = "effectiveYear")
    public String getEffectiveYear() {
        return effectiveYear;
    }

    @PropertyName(value = "effectiveYear")
    public void setEffectiveYear(String effectiveYear) {
        this.effectiveYear = effectiveYear;
    }

    @PropertyName(value = "first60DaysIndicator")
    public String getFirst60DaysIndicator() {
        return first60DaysIndicator;
    }

    @PropertyName(value = "first60DaysIndicator")
    public void setFirst60DaysIndicator(String first60DaysIndicator) {
        this.first60DaysIndicator = first60DaysIndicator;
    }

    @PropertyName(value = "aliasDescription")
    public String getAliasDescription() {
        return aliasDescription;
    }

    @PropertyName(value = "aliasDescription")
    public void setAliasDescription(String aliasDescription) {
        this.aliasDescription = aliasDescription;
    }

    @PropertyName(value = "remainderOfYearIndicator")
    public String getRemainderOfYearIndicator() {
        return remainderOfYearIndicator;
    }

    @PropertyName(value = "remainderOfYearIndicator")
    public void setRemainderOfYearIndicator(String remainderOfYearIndicator) {
        this.remainderOfYearIndicator = remainderOfYearIndicator;
    }

    @PropertyName(value = "totalContributionAmount")
    public Double getTotalContributionAmount() {
        return totalContributionAmount;
    }

    @PropertyName(value = "totalContributionAmount")
    public void setTotalContributionAmount(Double totalContributionAmount) {
        this.totalContributionAmount = totalContributionAmount;
    }

    @PropertyName(value = "contributorAssetIndicator")
    public String getContributorAssetIndicator() {
        return contributorAssetIndicator;
    }

    @PropertyName(value = "contributorAssetIndicator")
    public void setContributorAssetIndicator(String contributorAssetIndicator) {
        this.contributorAssetIndicator = contributorAssetIndicator;
    }

    @PropertyName(value = "contributionLimitIndicator")
    public String getContributionLimitIndicator() {
        return contributionLimitIndicator;
    }

    @PropertyName(value = "contributionLimitIndicator")
    public void setContributionLimitIndicator(String contributionLimitIndicator) {
        this.contributionLimitIndicator = contributionLimitIndicator;
    }

    @PropertyName(value = "memberNumber")
    public String getMemberNumber() {
        return memberNumber;
    }

    @PropertyName(value = "memberNumber")
    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    @PropertyName(value = "membershipId")
    public String getMembershipId() {
        return membershipId;
    }

    @PropertyName(value = "membershipId")
    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
    }

    @PropertyName(value = "policyNumber")
    public String getPolicyNumber() {
        return policyNumber;
    }

    @PropertyName(value = "policyNumber")
    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    @PropertyName(value = "memberTrackingLimit")
    public Double getMemberTrackingLimit() {
        return memberTrackingLimit;
    }

    @PropertyName(value = "memberTrackingLimit")
    public void setMemberTrackingLimit(Double memberTrackingLimit) {
        this.memberTrackingLimit = memberTrackingLimit;
    }

    @PropertyName(value = "estimatedRoomRemaining")
    public Double getEstimatedRoomRemaining() {
        return estimatedRoomRemaining;
    }

    @PropertyName(value = "estimatedRoomRemaining")
    public void setEstimatedRoomRemaining(Double estimatedRoomRemaining) {
        this.estimatedRoomRemaining = estimatedRoomRemaining;
    }

    @PropertyName(value = "sortSequence")
    public Integer getSortSequence() {
        return sortSequence;
    }

    @PropertyName(value = "sortSequence")
    public void setSortSequence(Integer sortSequence) {
        this.sortSequence = sortSequence;
    }

    // Returns 0 because no field holds a file descriptor.
    @Override
    public int describeContents() {
        return 0;
    }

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
