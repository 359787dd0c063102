/*
 * Holds one claim as the app's forms fill it in and as Gson writes it out, each field under the
 * JSON name in its @SerializedName. The four line lists for dental, paramedical, vision and TSA
 * lines sit side by side. Nothing is checked when a value is set, so whether a claim carries one
 * kind of line depends on its callers.
 */
package com.teldelor.mobile.gb.models.submitclaim;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldelor.mobile.gb.services.model.CoveredPersons;

import java.util.ArrayList;

/**
 * The claim a form builds and ConfirmationActivity submits. It is serialized with Gson, keeping
 * only the @Expose fields; one claim carries the lines of its own kind only.
 */
public final class ClaimObject {
    @Expose
    @SerializedName("claimType")
    private String claimType;

    /**
     * person and provider are nested objects, which Gson writes with their own field mappings.
     */
    @Expose
    @SerializedName("person")
    private CoveredPersons person;

    @Expose
    @SerializedName("provider")
    private Provider provider;

    @Expose
    @SerializedName("serviceSelected")
    private String serviceSelected;

    @Expose
    @SerializedName("otherCoverage")
    private String otherCoverage;

    @Expose
    @SerializedName("spouse")
    private SpouseObject spouse;

    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;

    /**
     * The four line lists are independent fields. Setting one leaves the others as they were, so a
     * claim reused for another kind keeps its old lines unless they are set to null.
     */
    @Expose
    @SerializedName("dentalClaimLines")
    private ArrayList<Expense> dentalClaimLines;

    @Expose
    @SerializedName("paramedicalClaimLines")
    private ArrayList<Expense> paramedicalClaimLines;

    @Expose
    @SerializedName("visionClaimLines")
    private ArrayList<Expense> visionClaimLines;

    @Expose
    @SerializedName("tsaClaimLines")
    private ArrayList<Expense> tsaClaimLines;

    @Expose
    @SerializedName("termsAndConditions")
    private String termsAndConditions;

    @Expose
    @SerializedName("consentAndAuth1")
    private String consentAndAuth1;

    @Expose
    @SerializedName("consentAndAuth2")
    private String consentAndAuth2;

    /**
     * claimType is stored as given, and the class keeps no link between it and which line list is
     * filled.
     */
    public String getClaimType() {
        return claimType;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    public CoveredPersons getPerson() {
        return person;
    }

    public void setPerson(CoveredPersons person) {
        this.person = person;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public String getServiceSelected() {
        return serviceSelected;
    }

    public void setServiceSelected(String serviceSelected) {
        this.serviceSelected = serviceSelected;
    }

    public String getOtherCoverage() {
        return otherCoverage;
    }

    public void setOtherCoverage(String otherCoverage) {
        this.otherCoverage = otherCoverage;
    }

    public SpouseObject getSpouse() {
        return spouse;
    }

    public void setSpouse(SpouseObject spouse) {
        this.spouse = spouse;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * The lines of the claim as sent, whatever its kind: ConfirmationActivity reads a refused
     * claim's error lines back into them through this getter.
     */
    public ArrayList<Expense> getDentalClaimLines() {
        // Returns the first non-null list in the order dental, paramedical, vision, TSA, and
        // returns the list object itself rather than a copy. For a vision claim where only
        // visionClaimLines was set, dental and paramedical are null, so the vision list comes back
        // and edits through it change visionClaimLines. If two lists are set, the earlier one in
        // that order wins; if none is set, the result is null.
        return dentalClaimLines != null ? dentalClaimLines : paramedicalClaimLines != null ? paramedicalClaimLines
                : visionClaimLines != null ? visionClaimLines : tsaClaimLines;
    }

    /**
     * Sets only the dental field, so the getter above may still return another kind's list while
     * this one is null.
     */
    public void setDentalClaimLines(ArrayList<Expense> lines) {
        this.dentalClaimLines = lines;
    }

    public ArrayList<Expense> getParamedicalClaimLines() {
        return paramedicalClaimLines;
    }

    public void setParamedicalClaimLines(ArrayList<Expense> lines) {
        this.paramedicalClaimLines = lines;
    }

    public ArrayList<Expense> getVisionClaimLines() {
        return visionClaimLines;
    }

    public void setVisionClaimLines(ArrayList<Expense> lines) {
        this.visionClaimLines = lines;
    }

    public ArrayList<Expense> getTsaClaimLines() {
        return tsaClaimLines;
    }

    public void setTsaClaimLines(ArrayList<Expense> lines) {
        this.tsaClaimLines = lines;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public String getConsentAndAuth1() {
        return consentAndAuth1;
    }

    public void setConsentAndAuth1(String consentAndAuth1) {
        this.consentAndAuth1 = consentAndAuth1;
    }

    public String getConsentAndAuth2() {
        return consentAndAuth2;
    }

    public void setConsentAndAuth2(String consentAndAuth2) {
        this.consentAndAuth2 = consentAndAuth2;
    }
}
