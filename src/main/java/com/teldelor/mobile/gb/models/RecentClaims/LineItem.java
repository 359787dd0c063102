/*
 * Holds one record of per-line claim figures as read from or written to JSON. The Gson annotations
 * tie each field to the JSON key of the same name, and each getter and setter pair reads or
 * replaces its field unchanged, with no checks or conversions. Amounts are boxed Double and the
 * co-pay flag is a boxed Boolean, so a key missing from the JSON leaves the field null rather than
 * zero or false, and callers must null-check before unboxing. Being Serializable, a whole
 * instance, with its message list, can be written as one object stream.
 */
package com.teldelor.mobile.gb.models.RecentClaims;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LineItem implements Serializable {

    /**
     * The fixed value keeps instances written earlier readable after recompiling, as long as the
     * fields stay compatible; changing it makes old serialized forms fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1231213445L;
    /**
     * Elements are typed Object, so each keeps whatever type Gson builds for an untyped JSON
     * value; the field stays null when the key is absent, not an empty list.
     */
    @SerializedName(value = "messages")
    @Expose
    private List<Object> messages = null;
    @SerializedName(value = "patientName")
    @Expose
    private String patientName;
    @SerializedName(value = "beginServiceDate")
    @Expose
    private String beginServiceDate;
    @SerializedName(value = "endServiceDate")
    @Expose
    private String endServiceDate;
    @SerializedName(value = "serviceCode")
    @Expose
    private String serviceCode;
    @SerializedName(value = "serviceName")
    @Expose
    private String serviceName;
    @SerializedName(value = "procedure")
    @Expose
    private String procedure;
    /**
     * Boxed Double, like the other amount fields below, so null means the JSON had no value;
     * auto-unboxing a null here into a double throws NullPointerException.
     */
    @SerializedName(value = "procedureCharge")
    @Expose
    private Double procedureCharge;
    @SerializedName(value = "procedureMaximum")
    @Expose
    private Double procedureMaximum;
    @SerializedName(value = "labCharge")
    @Expose
    private Double labCharge;
    @SerializedName(value = "labMaximum")
    @Expose
    private Double labMaximum;
    @SerializedName(value = "eligible")
    @Expose
    private Double eligible;
    @SerializedName(value = "deductible")
    @Expose
    private Double deductible;
    @SerializedName(value = "maximumReduction")
    @Expose
    private Double maximumReduction;
    @SerializedName(value = "coinsurancePercent")
    @Expose
    private Double coinsurancePercent;
    /**
     * Boxed Boolean gives three states: true, false, and null when the key is missing.
     */
    @SerializedName(value = "displayCoPay")
    @Expose
    private Boolean displayCoPay;
    @SerializedName(value = "cobAmount")
    @Expose
    private Double cobAmount;
    @SerializedName(value = "reimbursementAmount")
    @Expose
    private Double reimbursementAmount;
    @SerializedName(value = "hcsaAmount")
    @Expose
    private Double hcsaAmount;
    @SerializedName(value = "cpAmount")
    @Expose
    private Double cpAmount;
    /**
     * Declared as Object, like coreInd and hcsaInd, so the runtime type depends on the JSON value
     * Gson sees; callers must check the type before casting.
     */
    @SerializedName(value = "cpInd")
    @Expose
    private Object cpInd;
    @SerializedName(value = "coreInd")
    @Expose
    private Object coreInd;
    @SerializedName(value = "hcsaInd")
    @Expose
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

    /**
     * Returns the stored list itself, so changes a caller makes to it change this item too.
     */
    public List<Object> getMessages() {
        return messages;
    }

    /**
     * Keeps the given reference as is; null is accepted and later read back as null.
     */
    public void setMessages(List<Object> messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        // Prints every instance field, with messages last although it is declared first; string
        // fields sit inside single quotes, so a null string shows as 'null' and an empty one as
        // ''.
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
