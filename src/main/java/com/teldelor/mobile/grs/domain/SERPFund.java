package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import core.IgnoreUnknownProperties;
import core.Inclusion;
import core.PropertyName;
import core.PropertyOrder;

@IgnoreUnknownProperties(ignoreUnknown = true)
@Inclusion(Inclusion.Mode.NON_NULL)
@PropertyOrder({"fundId","numberofUnit","unitValue","currentValue","rateOfTotal","fundPageURL","investmentName"})
public class SERPFund implements Parcelable {

    // Unboxing a null fundId into an int throws NullPointerException.
    @PropertyName(value="fundId")
    private Integer fundId;
    @PropertyName(value="numberofUnit")
    private Double numberofUnit;
    @PropertyName(value="unitValue")
    private Double unitValue;
    @PropertyName(value="currentValue")
    private Double currentValue;
    @PropertyName(value="rateOfTotal")
    private Double rateOfTotal;
    @PropertyName(value="fundPageURL")
    private String fundPageURL;
    @PropertyName(value="investmentName")
    private String investmentName;
    
    // Reads the seven fields in exactly the order writeToParcel writes them. Four Doubles sit in a
    // row, so swapping any two would not throw; unitValue could end up in numberofUnit, for
    // example.
    protected SERPFund(Parcel in) {
    	fundId = (Integer) in.readValue(Integer.class.getClassLoader());
    	numberofUnit = (Double) in.readValue(Double.class.getClassLoader());
    	unitValue = (Double) in.readValue(Double.class.getClassLoader());
    	currentValue = (Double) in.readValue(Double.class.getClassLoader());
		rateOfTotal = (Double) in.readValue(Double.class.getClassLoader());
		fundPageURL = (String) in.readValue(String.class.getClassLoader());
		investmentName = (String) in.readValue(String.class.getClassLoader());
    }

    public SERPFund() {
    }
    
    @PropertyName(value="fundId")
    public Integer getFundId() {
        return fundId;
    }

    @PropertyName(value="fundId")
    public void setFundId(Integer fundId) {
        this.fundId = fundId;
    }

    @PropertyName(value="numberofUnit")
    public Double getNumberofUnit() {
        return numberofUnit;
    }

    @PropertyName(value="numberofUnit")
    public void setNumberofUnit(Double numberofUnit) {
        this.numberofUnit = numberofUnit;
    }

    @PropertyName(value="unitValue")
    public Double getUnitValue() {
        return unitValue;
    }

    @PropertyName(value="unitValue")
    public void setUnitValue(Double unitValue) {
        this.unitValue = unitValue;
    }

    @PropertyName(value="currentValue")
    public Double getCurrentValue() {
        return currentValue;
    }

    @PropertyName(value="currentValue")
    public void setCurrentValue(Double currentValue) {
        this.currentValue = currentValue;
    }

    @PropertyName(value="rateOfTotal")
    public Double getRateOfTotal() {
        return rateOfTotal;
    }

    @PropertyName(value="rateOfTotal")
    public void setRateOfTotal(Double rateOfTotal) {
        this.rateOfTotal = rateOfTotal;
    }

    @PropertyName(value="fundPageURL")
    public String getFundPageURL() {
        return fundPageURL;
    }

    @PropertyName(value="fundPageURL")
    public void setFundPageURL(String fundPageURL) {
        this.fundPageURL = fundPageURL;
    }

    @PropertyName(value="investmentName")
    public String getInvestmentName() {
        return investmentName;
    }

    @PropertyName(value="investmentName")
    public void setInvestmentName(String investmentName) {
        this.investmentName = investmentName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeValue(fundId);
    	dest.writeValue(numberofUnit);
    	dest.writeValue(unitValue);
    	dest.writeValue(currentValue);
    	dest.writeValue(rateOfTotal);
    	dest.writeValue(fundPageURL);
    	dest.writeValue(investmentName);
    }

    // 0 means the parcel carries no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }
}
