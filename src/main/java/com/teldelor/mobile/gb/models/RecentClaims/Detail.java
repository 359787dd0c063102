package com.teldelor.mobile.gb.models.RecentClaims;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Per-claim detail nested in Claim and serialized with it. Several fields are typed Object, so
 * their runtime type depends on what was assigned. Serializing a Detail succeeds only if those
 * values, lineItems and its elements are serializable.
 */
public class Detail implements Serializable {

    /**
     * Part of the serialized form; changing it makes earlier stored Detail instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1231213489L;

    /**
     * id is an Object, not a String; check with instanceof before casting, since a wrong cast
     * throws ClassCastException.
     */
    @SerializedName(value = "id")
    @Expose
    private Object id;
    @SerializedName(value = "memberName")
    @Expose
    private String memberName;
    @SerializedName(value = "benefit")
    @Expose
    private String benefit;
    @SerializedName(value = "beginServiceDate")
    @Expose
    private String beginServiceDate;
    /**
     * endServiceDate and issueDate are Object while beginServiceDate is a String, so the service
     * dates cannot be compared without converting the end date first.
     */
    @SerializedName(value = "endServiceDate")
    @Expose
    private Object endServiceDate;
    /**
     * Amounts are nullable Doubles; unboxing a null one throws, and sums carry binary rounding
     * error, e.g. 0.1 + 0.2 = 0.30000000000000004.
     */
    @SerializedName(value = "submittedAmount")
    @Expose
    private Double submittedAmount;
    @SerializedName(value = "totalSubmittedAmount")
    @Expose
    private Double totalSubmittedAmount;
    @SerializedName(value = "eligibleAmount")
    @Expose
    private Double eligibleAmount;
    @SerializedName(value = "totalEligibleAmount")
    @Expose
    private Double totalEligibleAmount;
    @SerializedName(value = "deductibleAmount")
    @Expose
    private Double deductibleAmount;
    @SerializedName(value = "paidAmount")
    @Expose
    private Double paidAmount;
    @SerializedName(value = "issueDate")
    @Expose
    private Object issueDate;
    /**
     * The indicator flags and assigned are Boolean, so null is a third state next to true and
     * false.
     */
    @SerializedName(value = "ecsIndicator")
    @Expose
    private Boolean ecsIndicator;
    @SerializedName(value = "eobIndicator")
    @Expose
    private Boolean eobIndicator;
    @SerializedName(value = "eeobPaymentId")
    @Expose
    private String eeobPaymentId;
    @SerializedName(value = "assigned")
    @Expose
    private Boolean assigned;
    @SerializedName(value = "status")
    @Expose
    private String status;
    /**
     * Starts null rather than empty; check for null before iterating.
     */
    @SerializedName(value = "lineItems")
    @Expose
    private List<LineItem> lineItems = null;

    /**
     * Gets id.
     *
     * @return the id
     */
    public Object getId() {
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(Object id) {
        this.id = id;
    }

    /**
     * Gets member name.
     *
     * @return the member name
     */
    public String getMemberName() {
        return memberName;
    }

    /**
     * Sets member name.
     *
     * @param memberName the member name
     */
    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * Gets benefit.
     *
     * @return the benefit
     */
    public String getBenefit() {
        return benefit;
    }

    /**
     * Sets benefit.
     *
     * @param benefit the benefit
     */
    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    /**
     * Gets begin service date.
     *
     * @return the begin service date
     */
    public String getBeginServiceDate() {
        return beginServiceDate;
    }

    /**
     * Sets begin service date.
     *
     * @param beginServiceDate the begin service date
     */
    public void setBeginServiceDate(String beginServiceDate) {
        this.beginServiceDate = beginServiceDate;
    }

    /**
     * Gets end service date.
     *
     * @return the end service date
     */
    public Object getEndServiceDate() {
        return endServiceDate;
    }

    /**
     * Sets end service date.
     *
     * @param endServiceDate the end service date
     */
    public void setEndServiceDate(Object endServiceDate) {
        this.endServiceDate = endServiceDate;
    }

    /**
     * Gets submitted amount.
     *
     * @return the submitted amount
     */
    public Double getSubmittedAmount() {
        return submittedAmount;
    }

    /**
     * Sets submitted amount.
     *
     * @param submittedAmount the submitted amount
     */
    public void setSubmittedAmount(Double submittedAmount) {
        this.submittedAmount = submittedAmount;
    }

    /**
     * Gets total submitted amount.
     *
     * @return the total submitted amount
     */
    public Double getTotalSubmittedAmount() {
        return totalSubmittedAmount;
    }

    /**
     * Sets total submitted amount.
     *
     * @param totalSubmittedAmount the total submitted amount
     */
    public void setTotalSubmittedAmount(Double totalSubmittedAmount) {
        this.totalSubmittedAmount = totalSubmittedAmount;
    }

    /**
     * Gets eligible amount.
     *
     * @return the eligible amount
     */
    public Double getEligibleAmount() {
        return eligibleAmount;
    }

    /**
     * Sets eligible amount.
     *
     * @param eligibleAmount the eligible amount
     */
    public void setEligibleAmount(Double eligibleAmount) {
        this.eligibleAmount = eligibleAmount;
    }

    /**
     * Gets total eligible amount.
     *
     * @return the total eligible amount
     */
    public Double getTotalEligibleAmount() {
        return totalEligibleAmount;
    }

    /**
     * Sets total eligible amount.
     *
     * @param totalEligibleAmount the total eligible amount
     */
    public void setTotalEligibleAmount(Double totalEligibleAmount) {
        this.totalEligibleAmount = totalEligibleAmount;
    }

    /**
     * Gets deductible amount.
     *
     * @return the deductible amount
     */
    public Double getDeductibleAmount() {
        return deductibleAmount;
    }

    /**
     * Sets deductible amount.
     *
     * @param deductibleAmount the deductible amount
     */
    public void setDeductibleAmount(Double deductibleAmount) {
        this.deductibleAmount = deductibleAmount;
    }

    /**
     * Gets paid amount.
     *
     * @return the paid amount
     */
    public Double getPaidAmount() {
        return paidAmount;
    }

    /**
     * Sets paid amount.
     *
     * @param paidAmount the paid amount
     */
    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
    }

    /**
     * Gets issue date.
     *
     * @return the issue date
     */
    public Object getIssueDate() {
        return issueDate;
    }

    /**
     * Sets issue date.
     *
     * @param issueDate the issue date
     */
    public void setIssueDate(Object issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * Gets ecs indicator.
     *
     * @return the ecs indicator
     */
    public Boolean getEcsIndicator() {
        return ecsIndicator;
    }

    /**
     * Sets ecs indicator.
     *
     * @param ecsIndicator the ecs indicator
     */
    public void setEcsIndicator(Boolean ecsIndicator) {
        this.ecsIndicator = ecsIndicator;
    }

    /**
     * Gets eob indicator.
     *
     * @return the eob indicator
     */
    public Boolean getEobIndicator() {
        return eobIndicator;
    }

    /**
     * Sets eob indicator.
     *
     * @param eobIndicator the eob indicator
     */
    public void setEobIndicator(Boolean eobIndicator) {
        this.eobIndicator = eobIndicator;
    }

    /**
     * Gets eeob payment id.
     *
     * @return the eeob payment id
     */
    public String getEeobPaymentId() {
        return eeobPaymentId;
    }

    /**
     * Sets eeob payment id.
     *
     * @param eeobPaymentId the eeob payment id
     */
    public void setEeobPaymentId(String eeobPaymentId) {
        this.eeobPaymentId = eeobPaymentId;
    }

    /**
     * Gets assigned.
     *
     * @return the assigned
     */
    public Boolean getAssigned() {
        return assigned;
    }

    /**
     * Sets assigned.
     *
     * @param assigned the assigned
     */
    public void setAssigned(Boolean assigned) {
        this.assigned = assigned;
    }

    /**
     * Gets status.
     *
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets status.
     *
     * @param status the status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Gets line items.
     *
     * @return the line items
     */
    public List<LineItem> getLineItems() {
        // Returns the stored list itself; adding or removing items through it changes this Detail.
        return lineItems;
    }

    /**
     * Sets line items.
     *
     * @param lineItems the line items
     */
    public void setLineItems(List<LineItem> lineItems) {
        // Stores the caller's list without copying; later changes by the caller show up here.
        this.lineItems = lineItems;
    }

    @Override
    public String toString() {
        // totalSubmittedAmount and totalEligibleAmount are not printed. lineItems prints through
        // the list's own toString, and a null string field shows as 'null' in quotes.
        return "Detail{"
                + "id=" + id
                + ", memberName='" + memberName + '\''
                + ", benefit='" + benefit + '\''
                + ", beginServiceDate='" + beginServiceDate + '\''
                + ", endServiceDate=" + endServiceDate
                + ", submittedAmount=" + submittedAmount
                + ", eligibleAmount=" + eligibleAmount
                + ", deductibleAmount=" + deductibleAmount
                + ", paidAmount=" + paidAmount
                + ", issueDate=" + issueDate
                + ", ecsIndicator=" + ecsIndicator
                + ", eobIndicator=" + eobIndicator
                + ", eeobPaymentId='" + eeobPaymentId + '\''
                + ", assigned=" + assigned
                + ", status='" + status + '\''
                + ", lineItems=" + lineItems
                + '}';
    }

}
