/*
 * Holds one plan's weighted PRR figures, identifiers and labels as Jackson reads them from JSON,
 * and flattens them into an Android Parcel so the object can move between components. Jackson maps
 * each JSON key to the matching field through the annotated getters and setters, ignores unknown
 * keys, and omits null values on output. The Parcel constructor and writeToParcel handle 30 values
 * in one shared order: the messages list first, then each scalar field, and CREATOR calls the
 * constructor when a Parcel is unpacked. The policyNumber and memberNumber getters turn null into
 * an empty string; every other getter returns the stored value unchanged.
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

/**
 * The property order lists 26 names. rateOfReturnDate, endDate, sinceDate and aliasDescription are
 * not among them, so Jackson writes those four after the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "messages",
        "clientProdCode",
        "clientSequenceNumber",
        "planGroupingId",
        "planCode",
        "planShortDescription",
        "planLongDescription",
        "clientGroupId",
        "planDetailId",
        "particId",
        "memberPlanId",
        "accountCode",
        "periodInMonth",
        "prrRate",
        "firstContributionDate",
        "lastWithdrawDate",
        "planRowKey",
        "sortSequence",
        "policyNumber",
        "shortLabel",
        "longLabel",
        "membershipId",
        "memberNumber",
        "startCombinedRate",
        "inGroup",
        "showNote"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class WeightedPRRInfo implements Parcelable {

    // Starts as an empty list, so the Parcel constructor's readList has a target and JSON without
    // "messages" yields an empty list rather than null. A JSON null sent through the setter
    // replaces the list with null, and writeList then records a null list.
    @JsonProperty("messages")
    private List<Message> messages = new ArrayList<>();
    @JsonProperty("clientProdCode")
    private String clientProdCode;
    // The Integer identifiers and counts are boxed, so a value missing from the JSON stays null
    // instead of 0, and writeValue's type tag carries that null through a Parcel.
    @JsonProperty("clientSequenceNumber")
    private Integer clientSequenceNumber;
    @JsonProperty("planGroupingId")
    private Integer planGroupingId;
    @JsonProperty("planCode")
    private String planCode;
    @JsonProperty("planShortDescription")
    private String planShortDescription;
    @JsonProperty("planLongDescription")
    private String planLongDescription;
    @JsonProperty("clientGroupId")
    private Integer clientGroupId;
    @JsonProperty("planDetailId")
    private Integer planDetailId;
    @JsonProperty("particId")
    private Integer particId;
    @JsonProperty("memberPlanId")
    private Integer memberPlanId;
    @JsonProperty("accountCode")
    private String accountCode;
    @JsonProperty("periodInMonth")
    private Integer periodInMonth;
    // Stored exactly as received; this class does no scaling or rounding of prrRate or
    // startCombinedRate.
    @JsonProperty("prrRate")
    private Double prrRate;
    // Jackson converts the JSON value into a Date using the mapper's date settings; in a Parcel,
    // writeValue stores each Date as a Serializable value.
    @JsonProperty("firstContributionDate")
    private Date firstContributionDate;
    @JsonProperty("lastWithdrawDate")
    private Date lastWithdrawDate;
    @JsonProperty("planRowKey")
    private String planRowKey;
    @JsonProperty("rateOfReturnDate")
    private Date rateOfReturnDate;
    @JsonProperty("endDate")
    private Date endDate;
    // Holds a Boolean, so getSinceDate returns true, false or null rather than a date.
    @JsonProperty("sinceDate")
    private Boolean sinceDate;
    @JsonProperty("sortSequence")
    private Integer sortSequence;
    @JsonProperty("policyNumber")
    private String policyNumber;
    @JsonProperty("shortLabel")
    private String shortLabel;
    @JsonProperty("longLabel")
    private String longLabel;
    @JsonProperty("membershipId")
    private String membershipId;
    @JsonProperty("memberNumber")
    private String memberNumber;
    @JsonProperty("aliasDescription")
    private String aliasDescription;
    @JsonProperty("startCombinedRate")
    private Double startCombinedRate;
    // Boxed Booleans: inGroup and showNote are null when absent, and a caller that unboxes them
    // into boolean would throw NullPointerException.
    @JsonProperty("inGroup")
    private Boolean inGroup;
    @JsonProperty("showNote")
    private Boolean showNote;

    // No-argument constructor for Jackson. It leaves messages as an empty list and every other
    // field null until the setters run.
    public WeightedPRRInfo() {
        super();
    }

    // Reads all 30 values in the same order writeToParcel writes them. For example, if a new
    // Double were written just before prrRate but not read here, prrRate would receive the new
    // value. firstContributionDate would then receive prrRate's Double, and the Date cast would
    // throw ClassCastException. Any field added to the class must be inserted at the same position
    // on both sides.
    protected WeightedPRRInfo(Parcel in) {
        // Appends the parcelled messages into the empty list from the field initializer, resolving
        // each element with Message's class loader.
        in.readList(this.messages, Message.class.getClassLoader());
        this.clientProdCode = (String) in.readValue(String.class.getClassLoader());
        this.clientSequenceNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.planGroupingId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.planCode = (String) in.readValue(String.class.getClassLoader());
        this.planShortDescription = (String) in.readValue(String.class.getClassLoader());
        this.planLongDescription = (String) in.readValue(String.class.getClassLoader());
        this.clientGroupId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.planDetailId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.particId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.memberPlanId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.accountCode = (String) in.readValue(String.class.getClassLoader());
        this.periodInMonth = (Integer) in.readValue(Integer.class.getClassLoader());
        this.prrRate = (Double) in.readValue(Double.class.getClassLoader());
        // The Date casts hold only while writeToParcel puts a Date or null at the matching
        // position; readValue returns the stored Serializable.
        this.firstContributionDate = (Date) in.readValue(Date.class.getClassLoader());
        this.lastWithdrawDate = (Date) in.readValue(Date.class.getClassLoader());
        this.planRowKey = (String) in.readValue(String.class.getClassLoader());
        this.rateOfReturnDate = (Date) in.readValue(Date.class.getClassLoader());
        this.endDate = (Date) in.readValue(Date.class.getClassLoader());
        this.sinceDate = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sortSequence = (Integer) in.readValue(Integer.class.getClassLoader());
        this.policyNumber = (String) in.readValue(String.class.getClassLoader());
        this.shortLabel = (String) in.readValue(String.class.getClassLoader());
        this.longLabel = (String) in.readValue(String.class.getClassLoader());
        this.membershipId = (String) in.readValue(String.class.getClassLoader());
        this.memberNumber = (String) in.readValue(String.class.getClassLoader());
        this.aliasDescription = (String) in.readValue(String.class.getClassLoader());
        this.startCombinedRate = (Double) in.readValue(Double.class.getClassLoader());
        this.inGroup = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.showNote = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @JsonProperty("messages")
    public List<Message> getMessages() {
        return messages;
    }

    @JsonProperty("messages")
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @JsonProperty("clientProdCode")
    public String getClientProdCode() {
        return clientProdCode;
    }

    @JsonProperty("clientProdCode")
    public void setClientProdCode(String clientProdCode) {
        this.clientProdCode = clientProdCode;
    }

    @JsonProperty("clientSequenceNumber")
    public Integer getClientSequenceNumber() {
        return clientSequenceNumber;
    }

    @JsonProperty("clientSequenceNumber")
    public void setClientSequenceNumber(Integer clientSequenceNumber) {
        this.clientSequenceNumber = clientSequenceNumber;
    }

    @JsonProperty("planGroupingId")
    public Integer getPlanGroupingId() {
        return planGroupingId;
    }

    @JsonProperty("planGroupingId")
    public void setPlanGroupingId(Integer planGroupingId) {
        this.planGroupingId = planGroupingId;
    }

    @JsonProperty("planCode")
    public String getPlanCode() {
        return planCode;
    }

    @JsonProperty("planCode")
    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    @JsonProperty("planShortDescription")
    public String getPlanShortDescription() {
        return planShortDescription;
    }

    @JsonProperty("planShortDescription")
    public void setPlanShortDescription(String planShortDescription) {
        this.planShortDescription = planShortDescription;
    }

    @JsonProperty("planLongDescription")
    public String getPlanLongDescription() {
        return planLongDescription;
    }

    @JsonProperty("planLongDescription")
    public void setPlanLongDescription(String planLongDescription) {
        this.planLongDescription = planLongDescription;
    }

    @JsonProperty("clientGroupId")
    public Integer getClientGroupId() {
        return clientGroupId;
    }

    @JsonProperty("clientGroupId")
    public void setClientGroupId(Integer clientGroupId) {
        this.clientGroupId = clientGroupId;
    }

    @JsonProperty("planDetailId")
    public Integer getPlanDetailId() {
        return planDetailId;
    }

    @JsonProperty("planDetailId")
    public void setPlanDetailId(Integer planDetailId) {
        this.planDetailId = planDetailId;
    }

    @JsonProperty("particId")
    public Integer getParticId() {
        return particId;
    }

    @JsonProperty("particId")
    public void setParticId(Integer particId) {
        this.particId = particId;
    }

    @JsonProperty("memberPlanId")
    public Integer getMemberPlanId() {
        return memberPlanId;
    }

    @JsonProperty("memberPlanId")
    public void setMemberPlanId(Integer memberPlanId) {
        this.memberPlanId = memberPlanId;
    }

    @JsonProperty("accountCode")
    public String getAccountCode() {
        return accountCode;
    }

    @JsonProperty("accountCode")
    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    @JsonProperty("periodInMonth")
    public Integer getPeriodInMonth() {
        return periodInMonth;
    }

    @JsonProperty("periodInMonth")
    public void setPeriodInMonth(Integer periodInMonth) {
        this.periodInMonth = periodInMonth;
    }

    @JsonProperty("prrRate")
    public Double getPrrRate() {
        return prrRate;
    }

    @JsonProperty("prrRate")
    public void setPrrRate(Double prrRate) {
        this.prrRate = prrRate;
    }

    @JsonProperty("firstContributionDate")
    public Date getFirstContributionDate() {
        return firstContributionDate;
    }

    @JsonProperty("firstContributionDate")
    public void setFirstContributionDate(Date firstContributionDate) {
        this.firstContributionDate = firstContributionDate;
    }

    @JsonProperty("lastWithdrawDate")
    public Date getLastWithdrawDate() {
        return lastWithdrawDate;
    }

    @JsonProperty("lastWithdrawDate")
    public void setLastWithdrawDate(Date lastWithdrawDate) {
        this.lastWithdrawDate = lastWithdrawDate;
    }

    @JsonProperty("planRowKey")
    public String getPlanRowKey() {
        return planRowKey;
    }

    @JsonProperty("planRowKey")
    public void setPlanRowKey(String planRowKey) {
        this.planRowKey = planRowKey;
    }

    @JsonProperty("rateOfReturnDate")
    public Date getRateOfReturnDate() {
        return rateOfReturnDate;
    }

    @JsonProperty("rateOfReturnDate")
    public void setRateOfReturnDate(Date rateOfReturnDate) {
        this.rateOfReturnDate = rateOfReturnDate;
    }

    @JsonProperty("endDate")
    public Date getEndDate() {
        return endDate;
    }

    @JsonProperty("endDate")
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @JsonProperty("sinceDate")
    public Boolean getSinceDate() {
        return sinceDate;
    }

    @JsonProperty("sinceDate")
    public void setSinceDate(Boolean sinceDate) {
        this.sinceDate = sinceDate;
    }

    @JsonProperty("sortSequence")
    public Integer getSortSequence() {
        return sortSequence;
    }

    @JsonProperty("sortSequence")
    public void setSortSequence(Integer sortSequence) {
        this.sortSequence = sortSequence;
    }

    // Returns "" when no policy number is set. Jackson serializes through this annotated getter,
    // so a null field is written as "policyNumber": "" and the NON_NULL rule does not drop it.
    // writeToParcel reads the field directly, so null still survives parceling.
    @JsonProperty("policyNumber")
    public String getPolicyNumber() {
        if (policyNumber != null) {
            return policyNumber;
        } else {
            return "";
        }
    }

    @JsonProperty("policyNumber")
    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    @JsonProperty("shortLabel")
    public String getShortLabel() {
        return shortLabel;
    }

    @JsonProperty("shortLabel")
    public void setShortLabel(String shortLabel) {
        this.shortLabel = shortLabel;
    }

    @JsonProperty("longLabel")
    public String getLongLabel() {
        return longLabel;
    }

    @JsonProperty("longLabel")
    public void setLongLabel(String longLabel) {
        this.longLabel = longLabel;
    }

    @JsonProperty("membershipId")
    public String getMembershipId() {
        return membershipId;
    }

    @JsonProperty("membershipId")
    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
    }

    // Same null-to-empty rule as getPolicyNumber: JSON output gets "" for a missing member number,
    // while the Parcel keeps the raw null.
    @JsonProperty("memberNumber")
    public String getMemberNumber() {
        if (memberNumber != null) {
            return memberNumber;
        } else {
            return "";
        }
    }

    @JsonProperty("memberNumber")
    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }


    @JsonProperty("aliasDescription")
    public String getAliasDescription() {
        return aliasDescription;
    }

    @JsonProperty("aliasDescription")
    public void setAliasDescription(String aliasDescription) {
        this.aliasDescription = aliasDescription;
    }

    @JsonProperty("startCombinedRate")
    public Double getStartCombinedRate() {
        return startCombinedRate;
    }

    @JsonProperty("startCombinedRate")
    public void setStartCombinedRate(Double startCombinedRate) {
        this.startCombinedRate = startCombinedRate;
    }

    @JsonProperty("inGroup")
    public Boolean getInGroup() {
        return inGroup;
    }

    @JsonProperty("inGroup")
    public void setInGroup(Boolean inGroup) {
        this.inGroup = inGroup;
    }

    @JsonProperty("showNote")
    public Boolean getShowNote() {
        return showNote;
    }

    @JsonProperty("showNote")
    public void setShowNote(Boolean showNote) {
        this.showNote = showNote;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records the list size and then each Message, or a null marker if the setter
        // left the list null.
        dest.writeList(messages);
        dest.writeValue(clientProdCode);
        dest.writeValue(clientSequenceNumber);
        dest.writeValue(planGroupingId);
        dest.writeValue(planCode);
        dest.writeValue(planShortDescription);
        dest.writeValue(planLongDescription);
        dest.writeValue(clientGroupId);
        dest.writeValue(planDetailId);
        dest.writeValue(particId);
        dest.writeValue(memberPlanId);
        dest.writeValue(accountCode);
        dest.writeValue(periodInMonth);
        dest.writeValue(prrRate);
        dest.writeValue(firstContributionDate);
        dest.writeValue(lastWithdrawDate);
        dest.writeValue(planRowKey);
        dest.writeValue(rateOfReturnDate);
        dest.writeValue(endDate);
        dest.writeValue(sinceDate);
        dest.writeValue(sortSequence);
        dest.writeValue(policyNumber);
        dest.writeValue(shortLabel);
        dest.writeValue(longLabel);
        dest.writeValue(membershipId);
        dest.writeValue(memberNumber);
        dest.writeValue(aliasDescription);
        dest.writeValue(startCombinedRate);
        dest.writeValue(inGroup);
        dest.writeValue(showNote);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    // Android finds this static field by its exact name to recreate WeightedPRRInfo objects from a
    // Parcel; newArray only allocates a typed array of the requested size.
    public static final Creator<WeightedPRRInfo> CREATOR = new Creator<WeightedPRRInfo>() {

        @SuppressWarnings({"unchecked"})
        public WeightedPRRInfo createFromParcel(Parcel in) {
            return new WeightedPRRInfo(in);
        }

        public WeightedPRRInfo[] newArray(int size) {
            return (new WeightedPRRInfo[size]);
        }
    };


}
