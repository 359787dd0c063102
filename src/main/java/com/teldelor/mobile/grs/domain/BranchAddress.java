/*
 * Holds one branch's postal address as ten optional text fields that Jackson maps by name. Unknown
 * keys are ignored, and null fields are left out of written JSON, which follows the listed
 * property order. The class also has a Parcel constructor, CREATOR and writeToParcel, which move
 * the ten fields through an Android Parcel one value at a time. Reading and writing are
 * positional: both walk line1 through line4, city, postalCode, provinceCode, countryCode,
 * countryName and municipality in that order. Adding or moving a field therefore means editing
 * both sequences in step.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL) //not writing null properties
@JsonPropertyOrder(value = {"line1", "line2", "line3", "line4", "city", "postalCode", "provinceCode", "countryCode", "countryName", "municipality"})
public class BranchAddress {
    // No field has a default, so any key absent from the JSON stays null and is then skipped on
    // output. For example, an address with only line1 and city set serializes to just those two
    // keys.
    @JsonProperty(value = "line1")
    private String line1;

    @JsonProperty(value = "line2")
    private String line2;

    @JsonProperty(value = "line3")
    private String line3;

    @JsonProperty(value = "line4")
    private String line4;

    @JsonProperty(value = "city")
    private String city;

    @JsonProperty(value = "postalCode")
    private String postalCode;

    @JsonProperty(value = "provinceCode")
    private String provinceCode;

    @JsonProperty(value = "countryCode")
    private String countryCode;

    @JsonProperty(value = "countryName")
    private String countryName;

    @JsonProperty(value = "municipality")
    private String municipality;

    // Each value is read back with readValue and cast to String, and a null written by writeValue
    // comes back as null, so missing address lines survive the round trip. Because every field
    // here is a String, a read order that drifts from writeToParcel would not throw but would
    // silently shift values. Dropping the line4 read, for example, would put line4's value into
    // city, move each later field one step, and leave the final value unread.
    protected BranchAddress(Parcel in) {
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

    // No-argument constructor that Jackson uses to create the object before calling the setters.
    public BranchAddress() {
    }

    // Rebuilds a BranchAddress from a Parcel through the protected constructor, and sizes arrays
    // for bulk reads.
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

    @JsonProperty(value = "line1")
    public String getLine1() {
        return line1;
    }

    @JsonProperty(value = "line1")
    public void setLine1(String line1) {
        this.line1 = line1;
    }

    @JsonProperty(value = "line2")
    public String getLine2() {
        return line2;
    }

    @JsonProperty(value = "line2")
    public void setLine2(String line2) {
        this.line2 = line2;
    }

    @JsonProperty(value = "line3")
    public String getLine3() {
        return line3;
    }

    @JsonProperty(value = "line3")
    public void setLine3(String line3) {
        this.line3 = line3;
    }

    @JsonProperty(value = "line4")
    public String getLine4() {
        return line4;
    }

    @JsonProperty(value = "line4")
    public void setLine4(String line4) {
        this.line4 = line4;
    }

    @JsonProperty(value = "city")
    public String getCity() {
        return city;
    }

    @JsonProperty(value = "city")
    public void setCity(String city) {
        this.city = city;
    }

    @JsonProperty(value = "postalCode")
    public String getPostalCode() {
        return postalCode;
    }

    @JsonProperty(value = "postalCode")
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @JsonProperty(value = "provinceCode")
    public String getProvinceCode() {
        return provinceCode;
    }

    @JsonProperty(value = "provinceCode")
    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    @JsonProperty(value = "countryCode")
    public String getCountryCode() {
        return countryCode;
    }

    @JsonProperty(value = "countryCode")
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @JsonProperty(value = "countryName")
    public String getCountryName() {
        return countryName;
    }

    @JsonProperty(value = "countryName")
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    @JsonProperty(value = "municipality")
    public String getMunicipality() {
        return municipality;
    }

    @JsonProperty(value = "municipality")
    public void setMunicipality(String municipality) {
        this.municipality = municipality;
    }

    // Writes each field with writeValue, which tags its type and allows null, in the exact order
    // the Parcel constructor reads them.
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

    // Returns 0 because the object holds no file descriptors.
    public int describeContents() {
        return 0;
    }
}
