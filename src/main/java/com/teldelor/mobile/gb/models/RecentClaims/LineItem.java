package com.teldelor.mobile.gb.models.RecentClaims;

import java.io.Serializable;
import java.util.List;

import app.core.JsonField;
import app.core.JsonKey;

public class LineItem implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1231213445L;
    /**
     * Stays null when the response has no messages key, so callers must check for null before
     * iterating.
     */
    @JsonKey(value = "messages")
    @JsonField
    private List<Object> messages = null;
    @JsonKey(value = "patientName")
    @JsonField
    private String patientName;
    @JsonKey(value = "beginServiceDate")
    @JsonField
    private String beginServiceDate;
    @JsonKey(value = "endServiceDate")
    @JsonField
    private String endServiceDate;
    @JsonKey(value = "serviceCode")
    @JsonField
    private String serviceCode;
    @JsonKey(value = "serviceName")
    @JsonField
    private String serviceName;
    @JsonKey(value = "procedure")
    @JsonField
    private String procedure;
    /**
     * Amounts are boxed Double, so a missing or null JSON value stays null instead of becoming
     * 0.0. Unboxing one of these nulls into a double throws NullPointerException.
     */
    @JsonKey(value = "procedureCharge")
    @JsonField
    private Double procedureCharge;
    @JsonKey(value = "procedureMaximum")
    @JsonField
    private Double procedureMaximum;
    @JsonKey(value = "labCharge")
    @JsonField
    private Double labCharge;
    @JsonKey(value = "labMaximum")
    @JsonField
    private Double labMaximum;
    @JsonKey(value = "eligible")
    @JsonField
    private Double eligible;
    @JsonKey(value = "deductible")
    @JsonField
    private Double deductible;
    @JsonKey(value = "maximumReduction")
    @JsonField
    private Double maximumReduction;
    @JsonKey(value = "coinsurancePercent")
    @JsonField
    private Double coinsurancePercent;
    /**
     * Boxed Boolean that can be null, which is neither true nor false. Compare it with
     * Boolean.TRUE rather than unboxing it.
     */
    @JsonKey(value = "displayCoPay")
    @JsonField
    private Boolean displayCoPay;
    @JsonKey(value = "cobAmount")
    @JsonField
    private Double cobAmount;
    @JsonKey(value = "reimbursementAmount")
    @JsonField
    private Double reimbursementAmount;
    @JsonKey(value = "hcsaAmount")
    @JsonField
    private Double hcsaAmount;
    @JsonKey(value = "cpAmount")
    @JsonField
    private Double cpAmount;
    /**
     * The indicators are typed Object, so their runtime type is whatever the JSON parser produced.
     * Cast one only after an instanceof check.
     */
    @JsonKey(value = "cpInd")
    @JsonField
    private Object cpInd;
    @JsonKey(value = "coreInd")
    @JsonField
    private Object coreInd;
    @JsonKey(value = "hcsaInd")
    @JsonField
    private Object hcsaInd;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getBeginServiceDate() {
        return beginServiceDate;
    }

    public void setBeginServiceDate(String beginServiceDate) {
        this.beginServiceDate = beginServiceDate;
    }

    public String getEndServiceDate() {
        return endServiceDate;
    }

    public void setEndServiceDate(String endServiceDate) {
        this.endServiceDate = endServiceDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getProcedure() {
        return procedure;
    }

    public void setProcedure(String procedure) {
        this.procedure = procedure;
    }

    public Double getProcedureCharge() {
        return procedureCharge;
    }

    public void setProcedureCharge(Double procedureCharge) {
        this.procedureCharge = procedureCharge;
    }

    public Double getProcedureMaximum() {
        return procedureMaximum;
    }

    public void setProcedureMaximum(Double procedureMaximum) {
        this.procedureMaximum = procedureMaximum;
    }

    public Double getLabCharge() {
        return labCharge;
    }

    public void setLabCharge(Double labCharge) {
        this.labCharge = labCharge;
    }

    public Double getLabMaximum() {
        return labMaximum;
    }

    public void setLabMaximum(Double labMaximum) {
        this.labMaximum = labMaximum;
    }

    public Double getEligible() {
        return eligible;
    }

    public void setEligible(Double eligible) {
        this.eligible = eligible;
    }

    public Double getDeductible() {
        return deductible;
    }

    public void setDeductible(Double deductible) {
        this.deductible = deductible;
    }

    public Double getMaximumReduction() {
        return maximumReduction;
    }

    public void setMaximumReduction(Double maximumReduction) {
        this.maximumReduction = maximumReduction;
    }

    public Double getCoinsurancePercent() {
        return coinsurancePercent;
    }

    public void setCoinsurancePercent(Double coinsurancePercent) {
        this.coinsurancePercent = coinsurancePercent;
    }

    public Boolean getDisplayCoPay() {
        return displayCoPay;
    }

    public void setDisplayCoPay(Boolean displayCoPay) {
        this.displayCoPay = displayCoPay;
    }

    public Double getCobAmount() {
        return cobAmount;
    }

    public void setCobAmount(Double cobAmount) {
        this.cobAmount = cobAmount;
    }

    public Double getReimbursementAmount() {
        return reimbursementAmount;
    }

    public void setReimbursementAmount(Double reimbursementAmount) {
        this.reimbursementAmount = reimbursementAmount;
    }

    public Double getHcsaAmount() {
        return hcsaAmount;
    }

    public void setHcsaAmount(Double hcsaAmount) {
        this.hcsaAmount = hcsaAmount;
    }

    public Double getCpAmount() {
        return cpAmount;
    }

    public void setCpAmount(Double cpAmount) {
        this.cpAmount = cpAmount;
    }

    public Object getCpInd() {
        return cpInd;
    }

    public void setCpInd(Object cpInd) {
        this.cpInd = cpInd;
    }

    public Object getCoreInd() {
        return coreInd;
    }

    public void setCoreInd(Object coreInd) {
        this.coreInd = coreInd;
    }

    public Object getHcsaInd() {
        return hcsaInd;
    }

    public void setHcsaInd(Object hcsaInd) {
        this.hcsaInd = hcsaInd;
    }

    public List<Object> getMessages() {
        return messages;
    }

    public void setMessages(List<Object> messages) {
        this.messages = messages;
    }

    /**
     * Text fields are quoted, and a null text field prints as 'null'; numbers and objects print
     * unquoted. The output includes patientName, so any log of this string contains the patient's
     * name.
     */
    @Override
    public String toString() {
        return "LineItem{" +
                "patientName='" + patientName + '\'' +
                ", beginServiceDate='" + beginServiceDate + '\'' +
                ", endServiceDate='" + endServiceDate + '\'' +
                ", serviceCode='" + serviceCode + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", procedure='" + procedure + '\'' +
                ", procedureCharge=" + procedureCharge +
                ", procedureMaximum=" + procedureMaximum +
                ", labCharge=" + labCharge +
                ", labMaximum=" + labMaximum +
                ", eligible=" + eligible +
                ", deductible=" + deductible +
                ", maximumReduction=" + maximumReduction +
                ", coinsurancePercent=" + coinsurancePercent +
                ", displayCoPay=" + displayCoPay +
                ", cobAmount=" + cobAmount +
                ", reimbursementAmount=" + reimbursementAmount +
                ", hcsaAmount=" + hcsaAmount +
                ", cpAmount=" + cpAmount +
                ", cpInd=" + cpInd +
                ", coreInd=" + coreInd +
                ", hcsaInd=" + hcsaInd +
                ", messages=" + messages +
                '}';
    }

}
