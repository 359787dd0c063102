package com.teldelor.mobile.gb.models.RecentClaims;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Flat claim record with one nested Detail. Every field is a boxed or reference type, so any can
 * be null, and unboxing a null Double, Integer or Boolean throws NullPointerException. Getters
 * return fields as stored and setters assign without copying or validating.
 */
public class Claim implements Serializable {

    /**
     * Part of the serialized form. Changing it makes Java deserialization of previously stored
     * Claim instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7060210544600464481L;

    @SerializedName(value = "id")
    @Expose
    private String id;
    @SerializedName(value = "idCombo")
    @Expose
    private String idCombo;
    /**
     * Each code has a matching description field; they are set independently and nothing here
     * keeps them consistent.
     */
    @SerializedName(value = "benefitTypeCode")
    @Expose
    private String benefitTypeCode;
    @SerializedName(value = "benefitTypeDescription")
    @Expose
    private String benefitTypeDescription;
    @SerializedName(value = "statusCode")
    @Expose
    private String statusCode;
    @SerializedName(value = "statusDescription")
    @Expose
    private String statusDescription;
    /**
     * Dates are raw strings with no parsing or validation here. Text comparison orders them
     * correctly only if the format is fixed-width and largest unit first.
     */
    @SerializedName(value = "startDate")
    @Expose
    private String startDate;
    @SerializedName(value = "endDate")
    @Expose
    private String endDate;
    /**
     * Amounts are binary Doubles, so arithmetic picks up rounding error: 0.1 + 0.2 gives
     * 0.30000000000000004. Round before display or exact comparison.
     */
    @SerializedName(value = "submittedAmount")
    @Expose
    private Double submittedAmount;
    @SerializedName(value = "subTotalAmount")
    @Expose
    private Double subTotalAmount;
    @SerializedName(value = "paidAmount")
    @Expose
    private Double paidAmount;
    @SerializedName(value = "totalPaidAmount")
    @Expose
    private Double totalPaidAmount;
    /**
     * Null is distinct from false here; using it directly in a condition unboxes and throws, so
     * compare with Boolean.TRUE or check for null.
     */
    @SerializedName(value = "paidAmountNotAvailable")
    @Expose
    private Boolean paidAmountNotAvailable;
    @SerializedName(value = "issueDate")
    @Expose
    private String issueDate;
    @SerializedName(value = "certificateNumber")
    @Expose
    private String certificateNumber;
    @SerializedName(value = "planNumber")
    @Expose
    private String planNumber;
    @SerializedName(value = "flowCode")
    @Expose
    private String flowCode;
    @SerializedName(value = "flowDescription")
    @Expose
    private String flowDescription;
    /**
     * ClaimComparator unboxes this value, so sorting a list where some claims have a null
     * sortOrder and others do not throws NullPointerException.
     */
    @SerializedName(value = "sortOrder")
    @Expose
    private Integer sortOrder;
    /**
     * The numeric and string forms of this reference are separate fields; no setter updates the
     * other, so they can disagree.
     */
    @SerializedName(value = "ocsReferenceNumber")
    @Expose
    private Integer ocsReferenceNumber;
    @SerializedName(value = "ocsReferenceNumberAsString")
    @Expose
    private String ocsReferenceNumberAsString;
    @SerializedName(value = "auditStatus")
    @Expose
    private String auditStatus;
    @SerializedName(value = "auditEventDate")
    @Expose
    private String auditEventDate;
    @SerializedName(value = "auditDueDate")
    @Expose
    private String auditDueDate;
    /**
     * These Boolean flags, like combo, ocs and activeAuditEvent, have three states: true, false or
     * null.
     */
    @SerializedName(value = "combo")
    @Expose
    private Boolean combo;
    @SerializedName(value = "ocs")
    @Expose
    private Boolean ocs;
    @SerializedName(value = "adjustRefNumber")
    @Expose
    private String adjustRefNumber;
    @SerializedName(value = "activeAuditEvent")
    @Expose
    private Boolean activeAuditEvent;

    /**
     * Detail must stay Serializable. Serializing a Claim with a non-null detail writes it too, and
     * a non-serializable one fails with NotSerializableException.
     */
    @SerializedName(value = "detail")
    @Expose
    private Detail detail;

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets id combo.
     *
     * @return the id combo
     */
    public String getIdCombo() {
        return idCombo;
    }

    /**
     * Sets id combo.
     *
     * @param idCombo the id combo
     */
    public void setIdCombo(String idCombo) {
        this.idCombo = idCombo;
    }

    /**
     * Gets benefit type code.
     *
     * @return the benefit type code
     */
    public String getBenefitTypeCode() {
        return benefitTypeCode;
    }

    /**
     * Sets benefit type code.
     *
     * @param benefitTypeCode the benefit type code
     */
    public void setBenefitTypeCode(String benefitTypeCode) {
        this.benefitTypeCode = benefitTypeCode;
    }

    /**
     * Gets benefit type description.
     *
     * @return the benefit type description
     */
    public String getBenefitTypeDescription() {
        return benefitTypeDescription;
    }

    /**
     * Sets benefit type description.
     *
     * @param benefitTypeDescription the benefit type description
     */
    public void setBenefitTypeDescription(String benefitTypeDescription) {
        this.benefitTypeDescription = benefitTypeDescription;
    }

    /**
     * Gets status code.
     *
     * @return the status code
     */
    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Sets status code.
     *
     * @param statusCode the status code
     */
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Gets status description.
     *
     * @return the status description
     */
    public String getStatusDescription() {
        return statusDescription;
    }

    /**
     * Sets status description.
     *
     * @param statusDescription the status description
     */
    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    /**
     * Gets start date.
     *
     * @return the start date
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * Sets start date.
     *
     * @param startDate the start date
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Gets end date.
     *
     * @return the end date
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * Sets end date.
     *
     * @param endDate the end date
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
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
     * Gets sub total amount.
     *
     * @return the sub total amount
     */
    public Double getSubTotalAmount() {
        return subTotalAmount;
    }

    /**
     * Sets sub total amount.
     *
     * @param subTotalAmount the sub total amount
     */
    public void setSubTotalAmount(Double subTotalAmount) {
        this.subTotalAmount = subTotalAmount;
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
     * Gets total paid amount.
     *
     * @return the total paid amount
     */
    public Double getTotalPaidAmount() {
        return totalPaidAmount;
    }

    /**
     * Sets total paid amount.
     *
     * @param totalPaidAmount the total paid amount
     */
    public void setTotalPaidAmount(Double totalPaidAmount) {
        this.totalPaidAmount = totalPaidAmount;
    }

    /**
     * Gets paid amount not available.
     *
     * @return the paid amount not available
     */
    public Boolean getPaidAmountNotAvailable() {
        return paidAmountNotAvailable;
    }

    /**
     * Sets paid amount not available.
     *
     * @param paidAmountNotAvailable the paid amount not available
     */
    public void setPaidAmountNotAvailable(Boolean paidAmountNotAvailable) {
        this.paidAmountNotAvailable = paidAmountNotAvailable;
    }

    /**
     * Gets issue date.
     *
     * @return the issue date
     */
    public String getIssueDate() {
        return issueDate;
    }

    /**
     * Sets issue date.
     *
     * @param issueDate the issue date
     */
    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * Gets certificate number.
     *
     * @return the certificate number
     */
    public String getCertificateNumber() {
        return certificateNumber;
    }

    /**
     * Sets certificate number.
     *
     * @param certificateNumber the certificate number
     */
    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    /**
     * Gets plan number.
     *
     * @return the plan number
     */
    public String getPlanNumber() {
        return planNumber;
    }

    /**
     * Sets plan number.
     *
     * @param planNumber the plan number
     */
    public void setPlanNumber(String planNumber) {
        this.planNumber = planNumber;
    }

    /**
     * Gets flow code.
     *
     * @return the flow code
     */
    public String getFlowCode() {
        return flowCode;
    }

    /**
     * Sets flow code.
     *
     * @param flowCode the flow code
     */
    public void setFlowCode(String flowCode) {
        this.flowCode = flowCode;
    }

    /**
     * Gets flow description.
     *
     * @return the flow description
     */
    public String getFlowDescription() {
        return flowDescription;
    }

    /**
     * Sets flow description.
     *
     * @param flowDescription the flow description
     */
    public void setFlowDescription(String flowDescription) {
        this.flowDescription = flowDescription;
    }

    /**
     * Gets sort order.
     *
     * @return the sort order
     */
    public Integer getSortOrder() {
        return sortOrder;
    }

    /**
     * Sets sort order.
     *
     * @param sortOrder the sort order
     */
    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Gets ocs reference number.
     *
     * @return the ocs reference number
     */
    public Integer getOcsReferenceNumber() {
        return ocsReferenceNumber;
    }

    /**
     * Sets ocs reference number.
     *
     * @param ocsReferenceNumber the ocs reference number
     */
    public void setOcsReferenceNumber(Integer ocsReferenceNumber) {
        this.ocsReferenceNumber = ocsReferenceNumber;
    }

    /**
     * Gets ocs reference number as string.
     *
     * @return the ocs reference number as string
     */
    public String getOcsReferenceNumberAsString() {
        return ocsReferenceNumberAsString;
    }

    /**
     * Sets ocs reference number as string.
     *
     * @param ocsReferenceNumberAsString the ocs reference number as string
     */
    public void setOcsReferenceNumberAsString(String ocsReferenceNumberAsString) {
        this.ocsReferenceNumberAsString = ocsReferenceNumberAsString;
    }

    /**
     * Gets audit status.
     *
     * @return the audit status
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    /**
     * Sets audit status.
     *
     * @param auditStatus the audit status
     */
    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Gets audit event date.
     *
     * @return the audit event date
     */
    public String getAuditEventDate() {
        return auditEventDate;
    }

    /**
     * Sets audit event date.
     *
     * @param auditEventDate the audit event date
     */
    public void setAuditEventDate(String auditEventDate) {
        this.auditEventDate = auditEventDate;
    }

    /**
     * Gets audit due date.
     *
     * @return the audit due date
     */
    public String getAuditDueDate() {
        return auditDueDate;
    }

    /**
     * Sets audit due date.
     *
     * @param auditDueDate the audit due date
     */
    public void setAuditDueDate(String auditDueDate) {
        this.auditDueDate = auditDueDate;
    }

    /**
     * Gets combo.
     *
     * @return the combo
     */
    public Boolean getCombo() {
        return combo;
    }

    /**
     * Sets combo.
     *
     * @param combo the combo
     */
    public void setCombo(Boolean combo) {
        this.combo = combo;
    }

    /**
     * Gets ocs.
     *
     * @return the ocs
     */
    public Boolean getOcs() {
        return ocs;
    }

    /**
     * Sets ocs.
     *
     * @param ocs the ocs
     */
    public void setOcs(Boolean ocs) {
        this.ocs = ocs;
    }

    /**
     * Gets adjust ref number.
     *
     * @return the adjust ref number
     */
    public String getAdjustRefNumber() {
        return adjustRefNumber;
    }

    /**
     * Sets adjust ref number.
     *
     * @param adjustRefNumber the adjust ref number
     */
    public void setAdjustRefNumber(String adjustRefNumber) {
        this.adjustRefNumber = adjustRefNumber;
    }

    /**
     * Gets active audit event.
     *
     * @return the active audit event
     */
    public Boolean getActiveAuditEvent() {
        return activeAuditEvent;
    }

    /**
     * Sets active audit event.
     *
     * @param activeAuditEvent the active audit event
     */
    public void setActiveAuditEvent(Boolean activeAuditEvent) {
        this.activeAuditEvent = activeAuditEvent;
    }

    /**
     * Gets detail.
     *
     * @return the detail
     */
    public Detail getDetail() {
        // Returns the stored instance, not a copy; changes made through it show up in this Claim.
        return detail;
    }

    /**
     * Sets detail.
     *
     * @param detail the detail
     */
    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "Claim{"
                + "id='" + id + '\''
                + ", idCombo='" + idCombo + '\''
                + ", benefitTypeCode='" + benefitTypeCode + '\''
                + ", benefitTypeDescription='" + benefitTypeDescription + '\''
                + ", statusCode='" + statusCode + '\''
                + ", statusDescription='" + statusDescription + '\''
                + ", startDate='" + startDate + '\''
                + ", endDate='" + endDate + '\''
                + ", submittedAmount=" + submittedAmount
                + ", subTotalAmount=" + subTotalAmount
                + ", paidAmount=" + paidAmount
                + ", paidAmountNotAvailable=" + paidAmountNotAvailable
                + ", issueDate='" + issueDate + '\''
                + ", certificateNumber='" + certificateNumber + '\''
                + ", planNumber='" + planNumber + '\''
                + ", flowCode='" + flowCode + '\''
                + ", flowDescription='" + flowDescription + '\''
                + ", sortOrder=" + sortOrder
                + ", auditStatus=" + auditStatus
                + ", auditEventDate='" + auditEventDate + '\''
                + ", auditDueDate='" + auditDueDate + '\''
                + ", combo=" + combo
                + ", adjustRefNumber='" + adjustRefNumber + '\''
                + ", activeAuditEvent=" + activeAuditEvent
                + ", detail=" + detail
                + '}';
    }

}
