package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import app.IgnoreUnknown;
import app.Inclusion;
import app.PropertyName;
import app.PropertyOrder;

@IgnoreUnknown(ignoreUnknown = true)
@Inclusion(value = Inclusion.Rule.NON_NULL) //not writing null properties
@PropertyOrder(value = {"line1", "line2", "line3", "line4", "city", "postalCode", "provinceCode", "countryCode", "countryName", "municipality"})
public class BranchAddress {
    @PropertyName(value = "line1")
    private String line1;

    @PropertyName(value = "line2")
    private String line2;

    @PropertyName(value = "line3")
    private String line3;

    @PropertyName(value = "line4")
    private String line4;

    @PropertyName(value = "city")
    private String city;

    @PropertyName(value = "postalCode")
    private String postalCode;

    @PropertyName(value = "provinceCode")
    private String provinceCode;

    @PropertyName(value = "countryCode")
    private String countryCode;

    @PropertyName(value = "countryName")
    private String countryName;

    @PropertyName(value = "municipality")
    private String municipality;

    // Reads the ten values in exactly the order writeToParcel wrote them: line1 to line4, city,
    // postalCode, provinceCode, countryCode, countryName, municipality. Adding, removing or moving
    // a field means changing both methods together, or each later field gets its neighbour's
    // value.
    protected BranchAddress(Parcel in) {
        // readValue takes the type from the tag that writeValue stored, so a null field comes back
        // as null rather than as a string.
        line1 = (String) in.readValue(String.class.getClassLoader());
        line2 = (String) in.readValue(String.class.getClassLoader());
        line3 = (String) in.readValue(String.class.getClassLoader());
        line4 = (String) in.readValue(String.class.getClassLoader());
        city = (String) in.readValue(String.class.getClassLoader());
        postalCode = (String) in.readValue(String.class.getClassLoader());
        provinceCode = (String) in.readValue(String.class.getClassLoader());
        countryCode = (String) in.readValue(String.class.getClassLoader());
        countryName = (String) in.readValue(String.class.getClassLoader());
        municipality = (String) in.readValue(String.class.getClassLoader());
    }

    // Leaves every field null.
    public BranchAddress() {
    }

    public static final Parcelable.Creator<BranchAddress> CREATOR = new Parcelable.Creator<BranchAddress>() {
        @Override
        public BranchAddress createFromParcel(Parcel in) {
            return new BranchAddress(in);
        }

        @Override
        public BranchAddress[] newArray(int size) {
            return new BranchAddress[size];
        }
    };

    @PropertyName(value = "line1")
    public String getLine1() {
        return line1;
    }

    @PropertyName(value = "line1")
    public void setLine1(String line1) {
        this.line1 = line1;
    }

    @PropertyName(value = "line2")
    public String getLine2() {
        return line2;
    }

    @PropertyName(value = "line2")
    public void setLine2(String line2) {
        this.line2 = line2;
    }

    @PropertyName(value = "line3")
    public String getLine3() {
        return line3;
    }

    @PropertyName(value = "line3")
    public void setLine3(String line3) {
        this.line3 = line3;
    }

    @PropertyName(value = "line4")
    public String getLine4() {
        return line4;
    }

    @PropertyName(value = "line4")
    public void setLine4(String line4) {
        this.line4 = line4;
    }

    @PropertyName(value = "city")
    public String getCity() {
        return city;
    }

    @PropertyName(value = "city")
    public void setCity(String city) {
        this.city = city;
    }

    @PropertyName(value = "postalCode")
    public String getPostalCode() {
        return postalCode;
    }

    @PropertyName(value = "postalCode")
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @PropertyName(value = "provinceCode")
    public String getProvinceCode() {
        return provinceCode;
    }

    @PropertyName(value = "provinceCode")
    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    @PropertyName(value = "countryCode")
    public String getCountryCode() {
        return countryCode;
    }

    @PropertyName(value = "countryCode")
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @PropertyName(value = "countryName")
    public String getCountryName() {
        return countryName;
    }

    @PropertyName(value = "countryName")
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    @PropertyName(value = "municipality")
    public String getMunicipality() {
        return municipality;
    }

    @PropertyName(value = "municipality")
    public void setMunicipality(String municipality) {
        this.municipality = municipality;
    }

    // Each writeValue stores a type tag ahead of the value, and the matching readValue in the
    // constructor relies on it. The order of these ten calls is the Parcel layout.
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(line1);
        dest.writeValue(line2);
        dest.writeValue(line3);
        dest.writeValue(line4);
        dest.writeValue(city);
        dest.writeValue(postalCode);
        dest.writeValue(provinceCode);
        dest.writeValue(countryCode);
        dest.writeValue(countryName);
        dest.writeValue(municipality);
    }

    public int describeContents() {
        return 0;
    }
}
