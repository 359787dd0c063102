/*
 * Holds one record of strings, amounts, a flag and a message list. Gson fills it from JSON or
 * callers set it directly, and it has no logic beyond plain getters and setters. Every field
 * carries @Expose, so each one is read and written even by a Gson built with
 * excludeFieldsWithoutExposeAnnotation. There is no @SerializedName, so JSON keys must match the
 * field names under Gson's default naming policy.
 */
package com.teldelor.mobile.gb.models;

import java.util.List;

import com.google.gson.annotations.Expose;

/**
 * Has only the implicit no-arg constructor, which Gson uses when it creates instances.
 */
public class DetailItem {

    @Expose
    private String patientName;
    @Expose
    private String beginServiceDate;
    @Expose
    private String endServiceDate;
    @Expose
    private String serviceCode;
    @Expose
    private String procedure;
    /**
     * Amounts are doubles with no rounding or range checks. A key missing from the JSON leaves the
     * field at 0.0, which cannot be told apart from a zero that was actually sent.
     */
    @Expose
    private double procedureCharge;
    @Expose
    private double procedureMaximum;
    @Expose
    private double labCharge;
    @Expose
    private double labMaximum;
    @Expose
    private double eligible;
    @Expose
    private double deductible;
    @Expose
    private double maximumReduction;
    @Expose
    private double coinsurancePercent;
    /**
     * Defaults to false when absent from the JSON. Gson reads the field itself, so the is-prefixed
     * getter name has no effect on the JSON key.
     */
    @Expose
    private boolean displayCoPay;
    @Expose
    private double cobAmount;
    @Expose
    private double reimbursementAmount;
    @Expose
    private double hcsaAmount;
    @Expose
    private double cpAmount;
    /**
     * Indicator fields are plain strings with no set of allowed values enforced here.
     */
    @Expose
    private String cpInd;
    @Expose
    private String coreInd;
    @Expose
    private String hcsaInd;
    /**
     * Stays null when the JSON has no messages key, so callers must check for null before
     * iterating. An empty JSON array gives an empty list instead.
     */
    @Expose
    private List<String> messages;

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

    public String getProcedure() {
        return procedure;
    }

    public void setProcedure(String procedure) {
        this.procedure = procedure;
    }

    public double getProcedureCharge() {
        return procedureCharge;
    }

    public void setProcedureCharge(double procedureCharge) {
        this.procedureCharge = procedureCharge;
    }

    public double getProcedureMaximum() {
        return procedureMaximum;
    }

    public void setProcedureMaximum(double procedureMaximum) {
        this.procedureMaximum = procedureMaximum;
    }

    public double getLabCharge() {
        return labCharge;
    }

    public void setLabCharge(double labCharge) {
        this.labCharge = labCharge;
    }

    public double getLabMaximum() {
        return labMaximum;
    }

    public void setLabMaximum(double labMaximum) {
        this.labMaximum = labMaximum;
    }

    public double getEligible() {
        return eligible;
    }

    public void setEligible(double eligible) {
        this.eligible = eligible;
    }

    public double getDeductible() {
        return deductible;
    }

    public void setDeductible(double deductible) {
        this.deductible = deductible;
    }

    public double getMaximumReduction() {
        return maximumReduction;
    }

    public void setMaximumReduction(double maximumReduction) {
        this.maximumReduction = maximumReduction;
    }

    public double getCoinsurancePercent() {
        return coinsurancePercent;
    }

    public void setCoinsurancePercent(double coinsurancePercent) {
        this.coinsurancePercent = coinsurancePercent;
    }

    public boolean isDisplayCoPay() {
        return displayCoPay;
    }

    public void setDisplayCoPay(boolean displayCoPay) {
        this.displayCoPay = displayCoPay;
    }

    public double getCobAmount() {
        return cobAmount;
    }

    public void setCobAmount(double cobAmount) {
        this.cobAmount = cobAmount;
    }

    public double getReimbursementAmount() {
        return reimbursementAmount;
    }

    public void setReimbursementAmount(double reimbursementAmount) {
        this.reimbursementAmount = reimbursementAmount;
    }

    public double getHcsaAmount() {
        return hcsaAmount;
    }

    public void setHcsaAmount(double hcsaAmount) {
        this.hcsaAmount = hcsaAmount;
    }

    public double getCpAmount() {
        return cpAmount;
    }

    public void setCpAmount(double cpAmount) {
        this.cpAmount = cpAmount;
    }

    public String getCpInd() {
        return cpInd;
    }

    public void setCpInd(String cpInd) {
        this.cpInd = cpInd;
    }

    public String getCoreInd() {
        return coreInd;
    }

    public void setCoreInd(String coreInd) {
        this.coreInd = coreInd;
    }

    public String getHcsaInd() {
        return hcsaInd;
    }

    public void setHcsaInd(String hcsaInd) {
        this.hcsaInd = hcsaInd;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's messages.
     */
    public List<String> getMessages() {
        return messages;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * through getMessages.
     */
    public void setMessages(List<String> messages) {
        this.messages = messages;
    }
}
