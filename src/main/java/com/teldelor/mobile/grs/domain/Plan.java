/*
 * Holds one plan record that arrives as JSON and is passed between Android components as a Parcel.
 * Jackson creates it through the no-argument constructor and fills it through the annotated
 * setters, skipping unknown keys. When Jackson writes it back, null properties are left out and
 * the rest follow the listed order. For parcelling, writeToParcel writes all forty fields with
 * writeValue, and the Parcel constructor reads them back in exactly that sequence, so the two
 * lists must always change together. Every flag and number is a wrapper type, so an absent value
 * stays null through both JSON and Parcel instead of becoming false or zero.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * ignoreUnknown lets the payload carry extra keys without failing the parse. NON_NULL drops null
 * fields from output, so a Plan with only planCode set serialises to a single key. customerNumber
 * and aliasDescription are not in the order list, so Jackson writes them after the listed
 * properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "memberPlanId", "planCode", "name", "shortName", "hasAssets", "planModelCode", "planDetailId", "planType", "pricingPlanDetailId", "enrolledDate", "terminatedDate", "registered", "vested", "enrolledStatusCode", "enrollmentStepCode", "planGroup", "enrolledOnline", "enrollingOnline", "enrolableOnline", "enrolled", "enrolling", "enrolable", "stockPlan", "stockOption", "sortSequence", "hasFinancialActivity", "equityCompensationPlan", "optOut", "yearlytaxSlipRequired", "decumulationPlan", "active", "missingApplication", "memberName", "policyName", "memberNumber", "policyNumber", "accessTerminated", "availableForDisplay" })
public class Plan implements Parcelable {

    // Identifier and code strings are stored exactly as received; nothing in this class parses,
    // trims or validates them.
    @JsonProperty(value = "memberPlanId")
    private String memberPlanId;
    @JsonProperty(value = "planCode")
    private String planCode;
    // Name is a nested object that Jackson maps from a JSON sub-object. For writeToParcel to
    // succeed, Name must be a type that Parcel.writeValue can write, such as a Parcelable or
    // Serializable class.
    @JsonProperty(value = "name")
    private Name name;
    @JsonProperty(value = "shortName")
    private Name shortName;
    // The Boolean flags from here down are null whenever the JSON left the key out, so null must
    // be treated as a third state distinct from false.
    @JsonProperty(value = "hasAssets")
    private Boolean hasAssets;
    @JsonProperty(value = "planModelCode")
    private String planModelCode;
    @JsonProperty(value = "planDetailId")
    private String planDetailId;
    @JsonProperty(value = "planType")
    private String planType;
    @JsonProperty(value = "pricingPlanDetailId")
    private String pricingPlanDetailId;
    // In a Parcel, Date is written through Java serialization because Parcel has no dedicated Date
    // type. JSON parsing follows whatever Date settings the reading ObjectMapper has.
    @JsonProperty(value = "enrolledDate")
    private Date enrolledDate;
    @JsonProperty(value = "terminatedDate")
    private Date terminatedDate;
    @JsonProperty(value = "registered")
    private Boolean registered;
    @JsonProperty(value = "vested")
    private Boolean vested;
    @JsonProperty(value = "enrolledStatusCode")
    private String enrolledStatusCode;
    @JsonProperty(value = "enrollmentStepCode")
    private String enrollmentStepCode;
    // PlanGroup is another nested object with the same requirement as Name: writeValue must be
    // able to write it.
    @JsonProperty(value = "planGroup")
    private PlanGroup planGroup;
    @JsonProperty(value = "enrolledOnline")
    private Boolean enrolledOnline;
    @JsonProperty(value = "enrollingOnline")
    private Boolean enrollingOnline;
    @JsonProperty(value = "enrolableOnline")
    private Boolean enrolableOnline;
    @JsonProperty(value = "enrolled")
    private Boolean enrolled;
    @JsonProperty(value = "enrolling")
    private Boolean enrolling;
    @JsonProperty(value = "enrolable")
    private Boolean enrolable;
    @JsonProperty(value = "stockPlan")
    private Boolean stockPlan;
    @JsonProperty(value = "stockOption")
    private Boolean stockOption;
    // This is an Integer rather than an int, so a missing value stays null. Any comparator that
    // sorts plans by it must check for null before unboxing.
    @JsonProperty(value = "sortSequence")
    private Integer sortSequence;
    @JsonProperty(value = "hasFinancialActivity")
    private Boolean hasFinancialActivity;
    @JsonProperty(value = "equityCompensationPlan")
    private Boolean equityCompensationPlan;
    @JsonProperty(value = "optOut")
    private Boolean optOut;
    @JsonProperty(value = "yearlytaxSlipRequired")
    private Boolean yearlytaxSlipRequired;
    @JsonProperty(value = "decumulationPlan")
    private Boolean decumulationPlan;
    @JsonProperty(value = "active")
    private Boolean active;
    @JsonProperty(value = "missingApplication")
    private Boolean missingApplication;
    @JsonProperty(value = "memberName")
    private String memberName;
    @JsonProperty(value = "policyName")
    private String policyName;
    @JsonProperty(value = "memberNumber")
    private String memberNumber;
    // customerNumber is absent from the JSON order list, so it is serialised after all the listed
    // properties.
    @JsonProperty(value = "customerNumber")
    private String customerNumber;
    @JsonProperty(value = "policyNumber")
    private String policyNumber;
    // aliasDescription is also absent from the JSON order list and is written after the listed
    // properties.
    @JsonProperty(value = "aliasDescription")
    private String aliasDescription;
    @JsonProperty(value = "accessTerminated")
    private Boolean accessTerminated;
    @JsonProperty(value = "availableForDisplay")
    private Boolean availableForDisplay;

    // The Parcelable contract requires this static field: Parcel.readValue and readParcelable
    // locate it to rebuild a Plan. newArray lets the platform create typed Plan arrays.
    public static final Creator<Plan> CREATOR = new Creator<Plan>() {

        @Override
        public Plan createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the values in the order
            // writeToParcel wrote them.
            return new Plan(in);
        }

        @Override
        public Plan[] newArray(int size) {
            // Every slot of the new array starts null, and the platform fills them afterwards.
            return new Plan[size];
        }
    };

    // Reads the forty values in the same order writeToParcel wrote them. Each readValue first
    // reads a type tag, so a field written as null comes back as null and the cast still passes.
    // Adding, removing or moving a line here without the matching change in writeToParcel shifts
    // every later field. That causes either a ClassCastException or silently swapped values of the
    // same type, for example memberName landing in policyName.
    protected Plan(Parcel in) {
        // The class loader argument matters only for values whose class must be looked up by name,
        // such as Parcelable or Serializable ones. For strings and boxed primitives, readValue
        // does not use it.
        this.memberPlanId = ((String) in.readValue((String.class.getClassLoader())));
        this.planCode = ((String) in.readValue((String.class.getClassLoader())));
        // Name is read with its own class loader so the platform can find its class when it was
        // written as a Parcelable or Serializable value.
        this.name = ((Name) in.readValue((Name.class.getClassLoader())));
        this.shortName = ((Name) in.readValue((Name.class.getClassLoader())));
        this.hasAssets = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.planModelCode = ((String) in.readValue((String.class.getClassLoader())));
        this.planDetailId = ((String) in.readValue((String.class.getClassLoader())));
        this.planType = ((String) in.readValue((String.class.getClassLoader())));
        this.pricingPlanDetailId = ((String) in.readValue((String.class.getClassLoader())));
        // The Date comes back through deserialization as a new instance, not the object that was
        // written.
        this.enrolledDate = ((Date) in.readValue((java.util.Date.class.getClassLoader())));
        this.terminatedDate = ((Date) in.readValue((java.util.Date.class.getClassLoader())));
        this.registered = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.vested = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.enrolledStatusCode = ((String) in.readValue((String.class.getClassLoader())));
        this.enrollmentStepCode = ((String) in.readValue((String.class.getClassLoader())));
        // As with Name, PlanGroup's own class loader is passed so its class can be resolved.
        this.planGroup = ((PlanGroup) in.readValue((PlanGroup.class.getClassLoader())));
        this.enrolledOnline = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.enrollingOnline = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.enrolableOnline = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.enrolled = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.enrolling = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.enrolable = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.stockPlan = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.stockOption = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        // An Integer written with a null value reads back as null, so sortSequence keeps its
        // missing state across the Parcel.
        this.sortSequence = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.hasFinancialActivity = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.equityCompensationPlan = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.optOut = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.yearlytaxSlipRequired = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.decumulationPlan = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.active = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.missingApplication = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.memberName = ((String) in.readValue((String.class.getClassLoader())));
        this.policyName = ((String) in.readValue((String.class.getClassLoader())));
        this.memberNumber = ((String) in.readValue((String.class.getClassLoader())));
        // customerNumber sits between memberNumber and policyNumber both here and in
        // writeToParcel, unlike in the JSON order list. Only the Parcel order has to match between
        // the two methods.
        this.customerNumber = ((String) in.readValue((String.class.getClassLoader())));
        this.policyNumber = ((String) in.readValue((String.class.getClassLoader())));
        this.aliasDescription = ((String) in.readValue((String.class.getClassLoader())));
        this.accessTerminated = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.availableForDisplay = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    // Jackson instantiates the class through this constructor and then sets properties. Every
    // field starts null, so a Plan built in code has no values until setters are called.
    public Plan() {

    }

    /**
     * 
     * @return The memberPlanId
     */
    @JsonProperty(value = "memberPlanId")
    public String getMemberPlanId() {
        // This getter and the ones below return the stored reference with no defaulting, so
        // callers see null for any property the JSON omitted.
        return memberPlanId;
    }

    /**
     * 
     * @param memberPlanId
     *            The memberPlanId
     */
    @JsonProperty(value = "memberPlanId")
    public void setMemberPlanId(String memberPlanId) {
        this.memberPlanId = memberPlanId;
    }

    /**
     * 
     * @return The planCode
     */
    @JsonProperty(value = "planCode")
    public String getPlanCode() {
        return planCode;
    }

    /**
     * 
     * @param planCode
     *            The planCode
     */
    @JsonProperty(value = "planCode")
    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    /**
     * 
     * @return The name
     */
    @JsonProperty(value = "name")
    public Name getName() {
        // Returns the held Name object itself, so any change made through it is visible in this
        // Plan.
        return name;
    }

    /**
     * 
     * @param name
     *            The name
     */
    @JsonProperty(value = "name")
    public void setName(Name name) {
        this.name = name;
    }

    /**
     * 
     * @return The shortName
     */
    @JsonProperty(value = "shortName")
    public Name getShortName() {
        return shortName;
    }

    /**
     * 
     * @param shortName
     *            The shortName
     */
    @JsonProperty(value = "shortName")
    public void setShortName(Name shortName) {
        this.shortName = shortName;
    }

    /**
     * 
     * @return The hasAssets
     */
    @JsonProperty(value = "hasAssets")
    public Boolean getHasAssets() {
        // Returns null, not false, when hasAssets was absent; unboxing the result straight into a
        // boolean would throw a NullPointerException.
        return hasAssets;
    }

    /**
     * 
     * @param hasAssets
     *            The hasAssets
     */
    @JsonProperty(value = "hasAssets")
    public void setHasAssets(Boolean hasAssets) {
        this.hasAssets = hasAssets;
    }

    /**
     * 
     * @return The planModelCode
     */
    @JsonProperty(value = "planModelCode")
    public String getPlanModelCode() {
        return planModelCode;
    }

    /**
     * 
     * @param planModelCode
     *            The planModelCode
     */
    @JsonProperty(value = "planModelCode")
    public void setPlanModelCode(String planModelCode) {
        this.planModelCode = planModelCode;
    }

    /**
     * 
     * @return The planDetailId
     */
    @JsonProperty(value = "planDetailId")
    public String getPlanDetailId() {
        return planDetailId;
    }

    /**
     * 
     * @param planDetailId
     *            The planDetailId
     */
    @JsonProperty(value = "planDetailId")
    public void setPlanDetailId(String planDetailId) {
        this.planDetailId = planDetailId;
    }

    /**
     * 
     * @return The planType
     */
    @JsonProperty(value = "planType")
    public String getPlanType() {
        return planType;
    }

    /**
     * 
     * @param planType
     *            The planType
     */
    @JsonProperty(value = "planType")
    public void setPlanType(String planType) {
        this.planType = planType;
    }

    /**
     * 
     * @return The pricingPlanDetailId
     */
    @JsonProperty(value = "pricingPlanDetailId")
    public String getPricingPlanDetailId() {
        return pricingPlanDetailId;
    }

    /**
     * 
     * @param pricingPlanDetailId
     *            The pricingPlanDetailId
     */
    @JsonProperty(value = "pricingPlanDetailId")
    public void setPricingPlanDetailId(String pricingPlanDetailId) {
        this.pricingPlanDetailId = pricingPlanDetailId;
    }

    /**
     * 
     * @return The enrolledDate
     */
    @JsonProperty(value = "enrolledDate")
    public Date getEnrolledDate() {
        // Returns the stored Date itself. Because Date is mutable, calling setTime on the result
        // changes this Plan's enrolledDate as well.
        return enrolledDate;
    }

    /**
     * 
     * @param enrolledDate
     *            The enrolledDate
     */
    @JsonProperty(value = "enrolledDate")
    public void setEnrolledDate(Date enrolledDate) {
        // Stores the caller's Date reference as given, so the caller and this Plan share one
        // object.
        this.enrolledDate = enrolledDate;
    }

    /**
     * 
     * @return The terminatedDate
     */
    @JsonProperty(value = "terminatedDate")
    public Date getTerminatedDate() {
        // Like enrolledDate, this returns the shared mutable Date and is null when the JSON had no
        // terminatedDate.
        return terminatedDate;
    }

    /**
     * 
     * @param terminatedDate
     *            The terminatedDate
     */
    @JsonProperty(value = "terminatedDate")
    public void setTerminatedDate(Date terminatedDate) {
        this.terminatedDate = terminatedDate;
    }

    /**
     * 
     * @return The registered
     */
    @JsonProperty(value = "registered")
    public Boolean getRegistered() {
        return registered;
    }

    /**
     * 
     * @param registered
     *            The registered
     */
    @JsonProperty(value = "registered")
    public void setRegistered(Boolean registered) {
        this.registered = registered;
    }

    /**
     * 
     * @return The vested
     */
    @JsonProperty(value = "vested")
    public Boolean getVested() {
        return vested;
    }

    /**
     * 
     * @param vested
     *            The vested
     */
    @JsonProperty(value = "vested")
    public void setVested(Boolean vested) {
        this.vested = vested;
    }

    /**
     * 
     * @return The enrolledStatusCode
     */
    @JsonProperty(value = "enrolledStatusCode")
    public String getEnrolledStatusCode() {
        return enrolledStatusCode;
    }

    /**
     * 
     * @param enrolledStatusCode
     *            The enrolledStatusCode
     */
    @JsonProperty(value = "enrolledStatusCode")
    public void setEnrolledStatusCode(String enrolledStatusCode) {
        this.enrolledStatusCode = enrolledStatusCode;
    }

    /**
     * 
     * @return The enrollmentStepCode
     */
    @JsonProperty(value = "enrollmentStepCode")
    public String getEnrollmentStepCode() {
        return enrollmentStepCode;
    }

    /**
     * 
     * @param enrollmentStepCode
     *            The enrollmentStepCode
     */
    @JsonProperty(value = "enrollmentStepCode")
    public void setEnrollmentStepCode(String enrollmentStepCode) {
        this.enrollmentStepCode = enrollmentStepCode;
    }

    /**
     * 
     * @return The planGroup
     */
    @JsonProperty(value = "planGroup")
    public PlanGroup getPlanGroup() {
        // Returns the held PlanGroup object, not a copy.
        return planGroup;
    }

    /**
     * 
     * @param planGroup
     *            The planGroup
     */
    @JsonProperty(value = "planGroup")
    public void setPlanGroup(PlanGroup planGroup) {
        this.planGroup = planGroup;
    }

    /**
     * 
     * @return The enrolledOnline
     */
    @JsonProperty(value = "enrolledOnline")
    public Boolean getEnrolledOnline() {
        return enrolledOnline;
    }

    /**
     * 
     * @param enrolledOnline
     *            The enrolledOnline
     */
    @JsonProperty(value = "enrolledOnline")
    public void setEnrolledOnline(Boolean enrolledOnline) {
        this.enrolledOnline = enrolledOnline;
    }

    /**
     * 
     * @return The enrollingOnline
     */
    @JsonProperty(value = "enrollingOnline")
    public Boolean getEnrollingOnline() {
        return enrollingOnline;
    }

    /**
     * 
     * @param enrollingOnline
     *            The enrollingOnline
     */
    @JsonProperty(value = "enrollingOnline")
    public void setEnrollingOnline(Boolean enrollingOnline) {
        this.enrollingOnline = enrollingOnline;
    }

    /**
     * 
     * @return The enrolableOnline
     */
    @JsonProperty(value = "enrolableOnline")
    public Boolean getEnrolableOnline() {
        return enrolableOnline;
    }

    /**
     * 
     * @param enrolableOnline
     *            The enrolableOnline
     */
    @JsonProperty(value = "enrolableOnline")
    public void setEnrolableOnline(Boolean enrolableOnline) {
        this.enrolableOnline = enrolableOnline;
    }

    /**
     * 
     * @return The enrolled
     */
    @JsonProperty(value = "enrolled")
    public Boolean getEnrolled() {
        // A null result means the enrolled key was missing, which is not the same as an explicit
        // false.
        return enrolled;
    }

    /**
     * 
     * @param enrolled
     *            The enrolled
     */
    @JsonProperty(value = "enrolled")
    public void setEnrolled(Boolean enrolled) {
        this.enrolled = enrolled;
    }

    /**
     * 
     * @return The enrolling
     */
    @JsonProperty(value = "enrolling")
    public Boolean getEnrolling() {
        return enrolling;
    }

    /**
     * 
     * @param enrolling
     *            The enrolling
     */
    @JsonProperty(value = "enrolling")
    public void setEnrolling(Boolean enrolling) {
        this.enrolling = enrolling;
    }

    /**
     * 
     * @return The enrolable
     */
    @JsonProperty(value = "enrolable")
    public Boolean getEnrolable() {
        return enrolable;
    }

    /**
     * 
     * @param enrolable
     *            The enrolable
     */
    @JsonProperty(value = "enrolable")
    public void setEnrolable(Boolean enrolable) {
        this.enrolable = enrolable;
    }

    /**
     * 
     * @return The stockPlan
     */
    @JsonProperty(value = "stockPlan")
    public Boolean getStockPlan() {
        return stockPlan;
    }

    /**
     * 
     * @param stockPlan
     *            The stockPlan
     */
    @JsonProperty(value = "stockPlan")
    public void setStockPlan(Boolean stockPlan) {
        this.stockPlan = stockPlan;
    }

    /**
     * 
     * @return The stockOption
     */
    @JsonProperty(value = "stockOption")
    public Boolean getStockOption() {
        return stockOption;
    }

    /**
     * 
     * @param stockOption
     *            The stockOption
     */
    @JsonProperty(value = "stockOption")
    public void setStockOption(Boolean stockOption) {
        this.stockOption = stockOption;
    }

    /**
     * 
     * @return The sortSequence
     */
    @JsonProperty(value = "sortSequence")
    public Integer getSortSequence() {
        // Returns null when no sequence was supplied, so sorting code must decide where such plans
        // go.
        return sortSequence;
    }

    /**
     * 
     * @param sortSequence
     *            The sortSequence
     */
    @JsonProperty(value = "sortSequence")
    public void setSortSequence(Integer sortSequence) {
        this.sortSequence = sortSequence;
    }

    /**
     * 
     * @return The hasFinancialActivity
     */
    @JsonProperty(value = "hasFinancialActivity")
    public Boolean getHasFinancialActivity() {
        return hasFinancialActivity;
    }

    /**
     * 
     * @param hasFinancialActivity
     *            The hasFinancialActivity
     */
    @JsonProperty(value = "hasFinancialActivity")
    public void setHasFinancialActivity(Boolean hasFinancialActivity) {
        this.hasFinancialActivity = hasFinancialActivity;
    }

    /**
     * 
     * @return The equityCompensationPlan
     */
    @JsonProperty(value = "equityCompensationPlan")
    public Boolean getEquityCompensationPlan() {
        return equityCompensationPlan;
    }

    /**
     * 
     * @param equityCompensationPlan
     *            The equityCompensationPlan
     */
    @JsonProperty(value = "equityCompensationPlan")
    public void setEquityCompensationPlan(Boolean equityCompensationPlan) {
        this.equityCompensationPlan = equityCompensationPlan;
    }

    /**
     * 
     * @return The optOut
     */
    @JsonProperty(value = "optOut")
    public Boolean getOptOut() {
        return optOut;
    }

    /**
     * 
     * @param optOut
     *            The optOut
     */
    @JsonProperty(value = "optOut")
    public void setOptOut(Boolean optOut) {
        this.optOut = optOut;
    }

    /**
     * 
     * @return The yearlytaxSlipRequired
     */
    @JsonProperty(value = "yearlytaxSlipRequired")
    public Boolean getYearlytaxSlipRequired() {
        return yearlytaxSlipRequired;
    }

    /**
     * 
     * @param yearlytaxSlipRequired
     *            The yearlytaxSlipRequired
     */
    @JsonProperty(value = "yearlytaxSlipRequired")
    public void setYearlytaxSlipRequired(Boolean yearlytaxSlipRequired) {
        this.yearlytaxSlipRequired = yearlytaxSlipRequired;
    }

    /**
     * 
     * @return The decumulationPlan
     */
    @JsonProperty(value = "decumulationPlan")
    public Boolean getDecumulationPlan() {
        return decumulationPlan;
    }

    /**
     * 
     * @param decumulationPlan
     *            The decumulationPlan
     */
    @JsonProperty(value = "decumulationPlan")
    public void setDecumulationPlan(Boolean decumulationPlan) {
        this.decumulationPlan = decumulationPlan;
    }

    /**
     * 
     * @return The active
     */
    @JsonProperty(value = "active")
    public Boolean getActive() {
        // Like the other flags, active may be null, so callers should compare with
        // Boolean.TRUE.equals rather than unboxing.
        return active;
    }

    /**
     * 
     * @param active
     *            The active
     */
    @JsonProperty(value = "active")
    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * 
     * @return The missingApplication
     */
    @JsonProperty(value = "missingApplication")
    public Boolean getMissingApplication() {
        return missingApplication;
    }

    /**
     * 
     * @param missingApplication
     *            The missingApplication
     */
    @JsonProperty(value = "missingApplication")
    public void setMissingApplication(Boolean missingApplication) {
        this.missingApplication = missingApplication;
    }

    /**
     * 
     * @return The memberName
     */
    @JsonProperty(value = "memberName")
    public String getMemberName() {
        return memberName;
    }

    /**
     * 
     * @param memberName
     *            The memberName
     */
    @JsonProperty(value = "memberName")
    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * 
     * @return The policyName
     */
    @JsonProperty(value = "policyName")
    public String getPolicyName() {
        return policyName;
    }

    /**
     * 
     * @param policyName
     *            The policyName
     */
    @JsonProperty(value = "policyName")
    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    /**
     * 
     * @return The memberNumber
     */
    @JsonProperty(value = "memberNumber")
    public String getMemberNumber() {
        return memberNumber;
    }

    /**
     * 
     * @param memberNumber
     *            The memberNumber
     */
    @JsonProperty(value = "memberNumber")
    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    /**
     * 
     * @return The customerNumber
     */
    @JsonProperty(value = "customerNumber")
    public String getCustomerNumber() {
        return customerNumber;
    }

    /**
     * 
     * @param customerNumber
     *            The customerNumber
     */
    @JsonProperty(value = "customerNumber")
    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    /**
     * 
     * @return The policyNumber
     */
    @JsonProperty(value = "policyNumber")
    public String getPolicyNumber() {
        return policyNumber;
    }

    /**
     * 
     * @param policyNumber
     *            The policyNumber
     */
    @JsonProperty(value = "policyNumber")
    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    /**
     * 
     * @return The aliasDescription
     */
    @JsonProperty(value = "aliasDescription")
    public String getAliasDescription() {
        return aliasDescription;
    }

    /**
     * 
     * @param aliasDescription
     *            The aliasDescription
     */
    @JsonProperty(value = "aliasDescription")
    public void setAliasDescription(String aliasDescription) {
        this.aliasDescription = aliasDescription;
    }

    /**
     * 
     * @return The accessTerminated
     */
    @JsonProperty(value = "accessTerminated")
    public Boolean getAccessTerminated() {
        return accessTerminated;
    }

    /**
     * 
     * @param accessTerminated
     *            The accessTerminated
     */
    @JsonProperty(value = "accessTerminated")
    public void setAccessTerminated(Boolean accessTerminated) {
        this.accessTerminated = accessTerminated;
    }

    /**
     * 
     * @return The availableForDisplay
     */
    @JsonProperty(value = "availableForDisplay")
    public Boolean getAvailableForDisplay() {
        // A null value here means availableForDisplay was not supplied, which is separate from an
        // explicit false.
        return availableForDisplay;
    }

    /**
     * 
     * @param availableForDisplay
     *            The availableForDisplay
     */
    @JsonProperty(value = "availableForDisplay")
    public void setAvailableForDisplay(Boolean availableForDisplay) {
        this.availableForDisplay = availableForDisplay;
    }

    // Returning 0 declares that none of the written values is a file descriptor.
    @Override
    public int describeContents() {
        return 0;
    }

    // Writes all forty fields in the fixed order the Parcel constructor reads them. writeValue
    // puts a type tag before each value and writes null as its own tag, so null wrappers survive
    // the round trip. flags is not passed on, so writeValue applies its own defaults to nested
    // values.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(memberPlanId);
        dest.writeValue(planCode);
        // If Name is neither a type Parcel knows natively nor Parcelable or Serializable,
        // writeValue throws a RuntimeException at this line.
        dest.writeValue(name);
        dest.writeValue(shortName);
        dest.writeValue(hasAssets);
        dest.writeValue(planModelCode);
        dest.writeValue(planDetailId);
        dest.writeValue(planType);
        dest.writeValue(pricingPlanDetailId);
        // Date goes through Java serialization here, which produces larger output than the tagged
        // primitives around it.
        dest.writeValue(enrolledDate);
        dest.writeValue(terminatedDate);
        dest.writeValue(registered);
        dest.writeValue(vested);
        dest.writeValue(enrolledStatusCode);
        dest.writeValue(enrollmentStepCode);
        // PlanGroup has the same requirement as Name: writeValue must know how to write it, or
        // this line throws.
        dest.writeValue(planGroup);
        dest.writeValue(enrolledOnline);
        dest.writeValue(enrollingOnline);
        dest.writeValue(enrolableOnline);
        dest.writeValue(enrolled);
        dest.writeValue(enrolling);
        dest.writeValue(enrolable);
        dest.writeValue(stockPlan);
        dest.writeValue(stockOption);
        // An Integer is written with its own tag, so reading it back yields an Integer or null.
        dest.writeValue(sortSequence);
        dest.writeValue(hasFinancialActivity);
        dest.writeValue(equityCompensationPlan);
        dest.writeValue(optOut);
        dest.writeValue(yearlytaxSlipRequired);
        dest.writeValue(decumulationPlan);
        dest.writeValue(active);
        dest.writeValue(missingApplication);
        dest.writeValue(memberName);
        dest.writeValue(policyName);
        dest.writeValue(memberNumber);
        // This position, between memberNumber and policyNumber, must match the read in the Parcel
        // constructor.
        dest.writeValue(customerNumber);
        dest.writeValue(policyNumber);
        dest.writeValue(aliasDescription);
        dest.writeValue(accessTerminated);
        dest.writeValue(availableForDisplay);
    }

}
