/*
 * Holds seven values for a fund, an Integer id, four Doubles and two Strings, mapped from JSON by
 * Jackson and passed between Android components as a Parcelable. Jackson sets the values through
 * the annotated setters, ignoring unknown keys and dropping nulls on output. The Parcel
 * constructor and writeToParcel must list the seven fields in the same order. The class stores the
 * values as received and computes nothing from them, so it does not check any relation between
 * unit count, unit value and current value.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"fundId","numberofUnit","unitValue","currentValue","rateOfTotal","fundPageURL","investmentName"})
public class SERPFund implements Parcelable {

    // Boxed types keep an absent JSON value as null rather than 0 or 0.0, and writeValue carries
    // that null through the parcel.
    @JsonProperty(value="fundId")
    private Integer fundId;
    // The JSON key is numberofUnit with a lower-case o. It must match the incoming key exactly for
    // Jackson to bind it.
    @JsonProperty(value="numberofUnit")
    private Double numberofUnit;
    @JsonProperty(value="unitValue")
    private Double unitValue;
    @JsonProperty(value="currentValue")
    private Double currentValue;
    @JsonProperty(value="rateOfTotal")
    private Double rateOfTotal;
    @JsonProperty(value="fundPageURL")
    private String fundPageURL;
    @JsonProperty(value="investmentName")
    private String investmentName;
    
    protected SERPFund(Parcel in) {
    	fundId = (Integer) in.readValue(Integer.class.getClassLoader());
    	// Four Double fields sit side by side here, so reordering any two of these reads without
    	// reordering the writes would go unnoticed. For example, a unitValue of 12.5 and a
    	// currentValue of 250.0 would come back swapped.
    	numberofUnit = (Double) in.readValue(Double.class.getClassLoader());
    	unitValue = (Double) in.readValue(Double.class.getClassLoader());
    	currentValue = (Double) in.readValue(Double.class.getClassLoader());
		rateOfTotal = (Double) in.readValue(Double.class.getClassLoader());
		// fundPageURL is kept as plain text and is not parsed or checked as a link.
		fundPageURL = (String) in.readValue(String.class.getClassLoader());
		investmentName = (String) in.readValue(String.class.getClassLoader());
    }

    public SERPFund() {
    }

    public static final Parcelable.Creator<SERPFund> CREATOR = new Parcelable.Creator<SERPFund>() {
        @Override
        public SERPFund createFromParcel(Parcel in) {
            return new SERPFund(in);
        }

        @Override
        public SERPFund[] newArray(int size) {
            return new SERPFund[size];
        }
    };
    
    @JsonProperty(value="fundId")
    public Integer getFundId() {
        return fundId;
    }

    @JsonProperty(value="fundId")
    public void setFundId(Integer fundId) {
        this.fundId = fundId;
    }

    @JsonProperty(value="numberofUnit")
    public Double getNumberofUnit() {
        return numberofUnit;
    }

    @JsonProperty(value="numberofUnit")
    public void setNumberofUnit(Double numberofUnit) {
        this.numberofUnit = numberofUnit;
    }

    @JsonProperty(value="unitValue")
    public Double getUnitValue() {
        return unitValue;
    }

    @JsonProperty(value="unitValue")
    public void setUnitValue(Double unitValue) {
        this.unitValue = unitValue;
    }

    @JsonProperty(value="currentValue")
    public Double getCurrentValue() {
        return currentValue;
    }

    @JsonProperty(value="currentValue")
    public void setCurrentValue(Double currentValue) {
        this.currentValue = currentValue;
    }

    @JsonProperty(value="rateOfTotal")
    public Double getRateOfTotal() {
        return rateOfTotal;
    }

    @JsonProperty(value="rateOfTotal")
    public void setRateOfTotal(Double rateOfTotal) {
        this.rateOfTotal = rateOfTotal;
    }

    @JsonProperty(value="fundPageURL")
    public String getFundPageURL() {
        return fundPageURL;
    }

    @JsonProperty(value="fundPageURL")
    public void setFundPageURL(String fundPageURL) {
        this.fundPageURL = fundPageURL;
    }

    @JsonProperty(value="investmentName")
    public String getInvestmentName() {
        return investmentName;
    }

    @JsonProperty(value="investmentName")
    public void setInvestmentName(String investmentName) {
        this.investmentName = investmentName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// Each writeValue prefixes a type tag, so readValue on the other side knows whether an
    	// Integer, a Double, a String or a null follows.
    	dest.writeValue(fundId);
    	dest.writeValue(numberofUnit);
    	dest.writeValue(unitValue);
    	dest.writeValue(currentValue);
    	dest.writeValue(rateOfTotal);
    	dest.writeValue(fundPageURL);
    	dest.writeValue(investmentName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
