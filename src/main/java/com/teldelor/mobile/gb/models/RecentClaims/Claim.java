package com.teldelor.mobile.gb.models.RecentClaims;

import java.io.Serializable;

import app.core.u3b9u437;
import app.core.u3b9u511;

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

    @u3b9u437(ˎ = "id")
    @u3b9u511
    private String id;
    @u3b9u437(ˎ = "idCombo")
    @u3b9u511
    private String idCombo;
    /**
     * Each code has a matching description field; they are set independently and nothing here
     * keeps them consistent.
     */
    @u3b9u437(ˎ = "benefitTypeCode")
    @u3b9u511
    private String benefitTypeCode;
    @u3b9u437(ˎ = "benefitTypeDescription")
    @u3b9u511
    private String benefitTypeDescription;
    @u3b9u437(ˎ = "statusCode")
    @u3b9u511
    private String statusCode;
    @u3b9u437(ˎ = "statusDescription")
    @u3b9u511
    private String statusDescription;
    /**
     * Dates are raw strings with no parsing or validation here. Text comparison orders them
     * correctly only if the format is fixed-width and largest unit first.
     */
    @u3b9u437(ˎ = "startDate")
    @u3b9u511
    private String startDate;
    @u3b9u437(ˎ = "endDate")
    @u3b9u511
    private String endDate;
    /**
     * Amounts are binary Doubles, so arithmetic picks up rounding error: 0.1 + 0.2 gives
     * 0.30000000000000004. Round before display or exact comparison.
     */
    @u3b9u437(ˎ = "submittedAmount")
    @u3b9u511
    private Double submittedAmount;
    @u3b9u437(ˎ = "subTotalAmount")
    @u3b9u511
    private Double subTotalAmount;
    @u3b9u437(ˎ = "paidAmount")
    @u3b9u511
    private Double paidAmount;
    @u3b9u437(ˎ = "totalPaidAmount")
    @u3b9u511
    private Double totalPaidAmount;
    /**
     * Null is distinct from false here; using it directly in a condition unboxes and throws, so
     * compare with Boolean.TRUE or check for null.
     */
    @u3b9u437(ˎ = "paidAmountNotAvailable")
    @u3b9u511
    private Boolean paidAmountNotAvailable;
    @u3b9u437(ˎ = "issueDate")
    @u3b9u511
    private String issueDate;
    @u3b9u437(ˎ = "certificateNumber")
    @u3b9u511
    private String certificateNumber;
    @u3b9u437(ˎ = "planNumber")
    @u3b9u511
    private String planNumber;
    @u3b9u437(ˎ = "flowCode")
    @u3b9u511
    private String flowCode;
    @u3b9u437(ˎ = "flowDescription")
    @u3b9u511
    private String flowDescription;
    /**
     * ClaimComparator unboxes this value, so sorting a list where some claims have a null
     * sortOrder and others do not throws NullPointerException.
     */
    @u3b9u437(ˎ = "sortOrder")
    @u3b9u511
    private Integer sortOrder;
    /**
     * The numeric and string forms of this reference are separate fields; no setter updates the
     * other, so they can disagree.
     */
    @u3b9u437(ˎ = "ocsReferenceNumber")
    @u3b9u511
    private Integer ocsReferenceNumber;
    @u3b9u437(ˎ = "ocsReferenceNumberAsString")
    @u3b9u511
    private String ocsReferenceNumberAsString;
    @u3b9u437(ˎ = "auditStatus")
    @u3b9u511
    private String auditStatus;
    @u3b9u437(ˎ = "auditEventDate")
    @u3b9u511
    private String auditEventDate;
    @u3b9u437(ˎ = "auditDueDate")
    @u3b9u511
    private String auditDueDate;
    /**
     * These Boolean flags, like combo, ocs and activeAuditEvent, have three states: true, false or
     * null.
     */
    @u3b9u437(ˎ = "combo")
    @u3b9u511
    private Boolean combo;
    @u3b9u437(ˎ = "ocs")
    @u3b9u511
    private Boolean ocs;
    @u3b9u437(ˎ = "adjustRefNumber")
    @u3b9u511
    private String adjustRefNumber;
    @u3b9u437(ˎ = "activeAuditEvent")
    @u3b9u511
    private Boolean activeAuditEvent;

    /**
     * Detail must stay Serializable. Serializing a Claim with a non-null detail writes it too, and
     * a non-serializable one fails with NotSerializableException.
     */
    @u3b9u437(ˎ = "detail")
    @u3b9u511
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
