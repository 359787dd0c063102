/*
 * Carries one fund's numeric figures, codes and display data between JSON and Android Parcels.
 * Jackson builds it through the no-argument constructor and the annotated setters and writes it
 * through the getters. It also nests a FundCategory and a Name object, which Jackson binds through
 * their own types. writeToParcel and the Parcel constructor must list the fourteen fields in the
 * same order, and CREATOR connects the Parcel constructor to Android's unmarshalling.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * performancePageUrl is not in this order list, so in JSON output it comes after the thirteen
 * ordered keys. Null fields are left out entirely, and unknown input keys are skipped.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "averagePurchasePrice",
        "category",
        "code",
        "fundSubType",
        "name",
        "planDetailId",
        "pooledFund",
        "ratio",
        "sortSequence",
        "totalUnits",
        "totalUnitsCost",
        "totalValue",
        "unitValue"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Fund implements Parcelable {
    // Amounts are Doubles, so they carry binary floating-point rounding, and any of them is null
    // when its key is missing.
    @JsonProperty("averagePurchasePrice")
    private Double averagePurchasePrice;
    // The nested category is deserialized with FundCategory's own annotations, so its unknown keys
    // are ignored as well.
    @JsonProperty("category")
    private FundCategory category;
    @JsonProperty("code")
    private String code;
    @JsonProperty("fundSubType")
    private String fundSubType;
    @JsonProperty("name")
    private Name name;
    @JsonProperty("planDetailId")
    private String planDetailId;
    @JsonProperty("pooledFund")
    private Boolean pooledFund;
    @JsonProperty("ratio")
    private Double ratio;
    // sortSequence is only stored here and no ordering is applied in this class, so callers sort
    // by it themselves and must handle null when comparing.
    @JsonProperty("sortSequence")
    private Integer sortSequence;
    @JsonProperty("totalUnits")
    private Double totalUnits;
    @JsonProperty("totalUnitsCost")
    private Double totalUnitsCost;
    @JsonProperty("totalValue")
    private Double totalValue;
    @JsonProperty("unitValue")
    private Double unitValue;
    // Stored as a plain String; no URL parsing or checking happens here.
    @JsonProperty("performancePageUrl")
    private String performancePageUrl;

    public Fund() {}

    @JsonProperty("averagePurchasePrice")
    public Double getAveragePurchasePrice() {
        return averagePurchasePrice;
    }

    @JsonProperty("averagePurchasePrice")
    public void setAveragePurchasePrice(Double averagePurchasePrice) {
        this.averagePurchasePrice = averagePurchasePrice;
    }

    @JsonProperty("category")
    public FundCategory getCategory() {
        return category;
    }

    @JsonProperty("category")
    public void setCategory(FundCategory category) {
        this.category = category;
    }

    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("fundSubType")
    public String getFundSubType() {
        return fundSubType;
    }

    @JsonProperty("fundSubType")
    public void setFundSubType(String fundSubType) {
        this.fundSubType = fundSubType;
    }

    @JsonProperty("name")
    public Name getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(Name name) {
        this.name = name;
    }

    @JsonProperty("planDetailId")
    public String getPlanDetailId() {
        return planDetailId;
    }

    @JsonProperty("planDetailId")
    public void setPlanDetailId(String planDetailId) {
        this.planDetailId = planDetailId;
    }

    @JsonProperty("pooledFund")
    public Boolean getPooledFund() {
        return pooledFund;
    }

    @JsonProperty("pooledFund")
    public void setPooledFund(Boolean pooledFund) {
        this.pooledFund = pooledFund;
    }

    @JsonProperty("ratio")
    public Double getRatio() {
        return ratio;
    }

    @JsonProperty("ratio")
    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    @JsonProperty("sortSequence")
    public Integer getSortSequence() {
        return sortSequence;
    }

    @JsonProperty("sortSequence")
    public void setSortSequence(Integer sortSequence) {
        this.sortSequence = sortSequence;
    }

    @JsonProperty("totalUnits")
    public Double getTotalUnits() {
        return totalUnits;
    }

    @JsonProperty("totalUnits")
    public void setTotalUnits(Double totalUnits) {
        this.totalUnits = totalUnits;
    }

    @JsonProperty("totalUnitsCost")
    public Double getTotalUnitsCost() {
        return totalUnitsCost;
    }

    @JsonProperty("totalUnitsCost")
    public void setTotalUnitsCost(Double totalUnitsCost) {
        this.totalUnitsCost = totalUnitsCost;
    }

    @JsonProperty("totalValue")
    public Double getTotalValue() {
        return totalValue;
    }

    @JsonProperty("totalValue")
    public void setTotalValue(Double totalValue) {
        this.totalValue = totalValue;
    }

    @JsonProperty("unitValue")
    public Double getUnitValue() {
        return unitValue;
    }

    @JsonProperty("unitValue")
    public void setUnitValue(Double unitValue) {
        this.unitValue = unitValue;
    }

    @JsonProperty("performancePageUrl")
    public String getPerformancePageUrl() {
        return performancePageUrl;
    }

    @JsonProperty("performancePageUrl")
    public void setPerformancePageUrl(String performancePageUrl) {
        this.performancePageUrl = performancePageUrl;
    }

    /*
* PARCELABLE METHODS
*
* */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same sequence the Parcel constructor reads them. category
        // takes writeValue's Parcelable path, which records the class name so that readValue can
        // find FundCategory.CREATOR on the way back.
        dest.writeValue(averagePurchasePrice);
        dest.writeValue(category);
        dest.writeValue(code);
        dest.writeValue(fundSubType);
        // writeValue accepts only types a Parcel can marshal, so Name has to be one of them or
        // this line throws a RuntimeException at write time.
        dest.writeValue(name);
        dest.writeValue(planDetailId);
        dest.writeValue(pooledFund);
        dest.writeValue(ratio);
        dest.writeValue(sortSequence);
        dest.writeValue(totalUnits);
        dest.writeValue(totalUnitsCost);
        dest.writeValue(totalValue);
        dest.writeValue(unitValue);
        dest.writeValue(performancePageUrl);
    }

    // Returns zero, declaring that the flattened data holds no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }

    protected Fund(Parcel in) {
        // Each readValue gets the class loader of the expected type so nested Parcelables such as
        // FundCategory can be resolved; a null written for any field comes back as null.
        averagePurchasePrice = (Double) in.readValue(Double.class.getClassLoader());
        category = (FundCategory) in.readValue(FundCategory.class.getClassLoader());
        code = (String) in.readValue(String.class.getClassLoader());
        fundSubType = (String) in.readValue(String.class.getClassLoader());
        name = (Name) in.readValue(Name.class.getClassLoader());
        planDetailId = (String) in.readValue(String.class.getClassLoader());
        pooledFund = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ratio = (Double) in.readValue(Double.class.getClassLoader());
        sortSequence = (Integer) in.readValue(Integer.class.getClassLoader());
        totalUnits = (Double) in.readValue(Double.class.getClassLoader());
        totalUnitsCost = (Double) in.readValue(Double.class.getClassLoader());
        totalValue = (Double) in.readValue(Double.class.getClassLoader());
        unitValue = (Double) in.readValue(Double.class.getClassLoader());
        // performancePageUrl is last in both methods; adding a field at a different position in
        // only one of them shifts every later value.
        performancePageUrl = (String) in.readValue(String.class.getClassLoader());
    }

    // Android looks up this exact CREATOR field to rebuild a Fund, including when a Fund is nested
    // inside another Parcel.
    public static final Parcelable.Creator<Fund> CREATOR = new Parcelable.Creator<Fund>() {
        @Override
        public Fund createFromParcel(Parcel in) {
            return new Fund(in);
        }

        @Override
        public Fund[] newArray(int size) {
            return new Fund[size];
        }
    };

}
