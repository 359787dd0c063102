package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import app.core.u445u399;
import app.core.u447u131;
import app.core.u456u1c0;
import app.core.u456u458;

@u445u399(ˏ = true)
@u456u1c0(ˎ = u456u1c0.u1c3.NON_NULL)
@u456u458(ˎ = {
	"role",
	"isDefault",
	"line1",
	"line2",
	"line3",
	"line4",
	"city",
	"postalCode",
	"provinceCode",
	"countryCode",
	"countryName",
	"addressId",
	"create",
	"effectiveDate",
	"terminationDate",
	"municipality",
	"taxResidence",
	"lastUpdateIdentifier",
	"badAddressIndicator",
	"type"
})
public class Address implements Parcelable, Serializable {

	// A fixed serialVersionUID keeps previously serialized instances readable after the class is
	// edited. Changing it makes those instances fail to deserialize with InvalidClassException.
	private static final long serialVersionUID = 846538332L;

	@u447u131(ॱ="role")
	private String role;
	
	/**
	 * Return Address . role
	 * 
	 */
	@u447u131(ॱ="role")
	public String getRole() {
		return role;
	}
	
	@u447u131(ॱ="role")
	public void setRole(String role) {
		this.role = role;
	}
	
	// Boolean, not boolean, so a missing value stays null rather than turning into false.
	// writeValue keeps that null across a parcel, and the same holds for create and
	// badAddressIndicator.
	@u447u131(ॱ="isDefault")
	private Boolean isDefault;
	
	/**
	 * Return Address . isDefault
	 * 
	 */
	@u447u131(ॱ="isDefault")
	public Boolean getIsDefault() {
		return isDefault;
	}
	
	@u447u131(ॱ="isDefault")
	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	@u447u131(ॱ="line1")
	private String line1;
	
	/**
	 * Return Address . line1
	 * 
	 */
	@u447u131(ॱ="line1")
	public String getLine1() {
		return line1;
	}
	
	@u447u131(ॱ="line1")
	public void setLine1(String line1) {
		this.line1 = line1;
	}
	
	@u447u131(ॱ="line2")
	private String line2;
	
	/**
	 * Return Address . line2
	 * 
	 */
	@u447u131(ॱ="line2")
	public String getLine2() {
		return line2;
	}
	
	@u447u131(ॱ="line2")
	public void setLine2(String line2) {
		this.line2 = line2;
	}
	
	@u447u131(ॱ="line3")
	private String line3;
	
	/**
	 * Return Address . line3
	 * 
	 */
	@u447u131(ॱ="line3")
	public String getLine3() {
		return line3;
	}
	
	@u447u131(ॱ="line3")
	public void setLine3(String line3) {
		this.line3 = line3;
	}
	
	@u447u131(ॱ="line4")
	private String line4;
	
	/**
	 * Return Address . line4
	 * 
	 */
	@u447u131(ॱ="line4")
	public String getLine4() {
		return line4;
	}
	
	@u447u131(ॱ="line4")
	public void setLine4(String line4) {
		this.line4 = line4;
	}
	
	@u447u131(ॱ="city")
	private String city;
	
	/**
	 * Return Address . city
	 * 
	 */
	@u447u131(ॱ="city")
	public String getCity() {
		return city;
	}
	
	@u447u131(ॱ="city")
	public void setCity(String city) {
		this.city = city;
	}
	
	@u447u131(ॱ="postalCode")
	private String postalCode;
	
	/**
	 * Return Address . postalCode
	 * 
	 */
	@u447u131(ॱ="postalCode")
	public String getPostalCode() {
		return postalCode;
	}
	
	@u447u131(ॱ="postalCode")
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	
	@u447u131(ॱ="provinceCode")
	private String provinceCode;
	
	/**
	 * Return Address . provinceCode
	 * 
	 */
	@u447u131(ॱ="provinceCode")
	public String getProvinceCode() {
		return provinceCode;
	}
	
	@u447u131(ॱ="provinceCode")
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
	
	@u447u131(ॱ="countryCode")
	private String countryCode;
	
	/**
	 * Return Address . countryCode
	 * 
	 */
	@u447u131(ॱ="countryCode")
	public String getCountryCode() {
		return countryCode;
	}
	
	@u447u131(ॱ="countryCode")
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	
	@u447u131(ॱ="countryName")
	private String countryName;
	
	/**
	 * Return Address . countryName
	 * 
	 */
	@u447u131(ॱ="countryName")
	public String getCountryName() {
		return countryName;
	}
	
	@u447u131(ॱ="countryName")
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	
	@u447u131(ॱ="addressId")
	private String addressId;
	
	/**
	 * Return Address . addressId
	 * 
	 */
	@u447u131(ॱ="addressId")
	public String getAddressId() {
		return addressId;
	}
	
	@u447u131(ॱ="addressId")
	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
	
	@u447u131(ॱ="create")
	private Boolean create;
	
	/**
	 * Return Address . create
	 * 
	 */
	@u447u131(ॱ="create")
	public Boolean getCreate() {
		return create;
	}
	
	@u447u131(ॱ="create")
	public void setCreate(Boolean create) {
		this.create = create;
	}
	
	// effectiveDate and terminationDate are kept as unparsed strings. Nothing in this class checks
	// their format or compares them.
	@u447u131(ॱ="effectiveDate")
	private String effectiveDate;
	
	/**
	 * Return Address . effectiveDate
	 * 
	 */
	@u447u131(ॱ="effectiveDate")
	public String getEffectiveDate() {
		return effectiveDate;
	}
	
	@u447u131(ॱ="effectiveDate")
	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	
	@u447u131(ॱ="terminationDate")
	private String terminationDate;
	
	/**
	 * Return Address . terminationDate
	 * 
	 */
	@u447u131(ॱ="terminationDate")
	public String getTerminationDate() {
		return terminationDate;
	}
	
	@u447u131(ॱ="terminationDate")
	public void setTerminationDate(String terminationDate) {
		this.terminationDate = terminationDate;
	}
	
	@u447u131(ॱ="municipality")
	private String municipality;
	
	/**
	 * Return Address . municipality
	 * 
	 */
	@u447u131(ॱ="municipality")
	public String getMunicipality() {
		return municipality;
	}
	
	@u447u131(ॱ="municipality")
	public void setMunicipality(String municipality) {
		this.municipality = municipality;
	}
	
	@u447u131(ॱ="taxResidence")
	private String taxResidence;
	
	/**
	 * Return Address . taxResidence
	 * 
	 */
	@u447u131(ॱ="taxResidence")
	public String getTaxResidence() {
		return taxResidence;
	}
	
	@u447u131(ॱ="taxResidence")
	public void setTaxResidence(String taxResidence) {
		this.taxResidence = taxResidence;
	}
	
	@u447u131(ॱ="transactionSource")
	private String transactionSource;
	
	/**
	 * Return Address . transactionSource
	 * 
	 */
	@u447u131(ॱ="transactionSource")
	public String getTransactionSource() {
		return transactionSource;
	}
	
	@u447u131(ॱ="transactionSource")
	public void setTransactionSource(String transactionSource) {
		this.transactionSource = transactionSource;
	}
	
	@u447u131(ॱ="lastUpdatedBy")
	private String lastUpdatedBy;
	
	/**
	 * Return Address . lastUpdatedBy
	 * 
	 */
	@u447u131(ॱ="lastUpdatedBy")
	public String getLastUpdatedBy() {
		return lastUpdatedBy;
	}
	
	@u447u131(ॱ="lastUpdatedBy")
	public void setLastUpdatedBy(String lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}
	
	@u447u131(ॱ="lastUpdateIdentifier")
	private String lastUpdateIdentifier;
	
	/**
	 * Return Address . lastUpdateIdentifier
	 * 
	 */
	@u447u131(ॱ="lastUpdateIdentifier")
	public String getLastUpdateIdentifier() {
		return lastUpdateIdentifier;
	}
	
	@u447u131(ॱ="lastUpdateIdentifier")
	public void setLastUpdateIdentifier(String lastUpdateIdentifier) {
		this.lastUpdateIdentifier = lastUpdateIdentifier;
	}
	
	@u447u131(ॱ="emailAddress")
	private String emailAddress;
	
	/**
	 * Return Address . emailAddress
	 * 
	 */
	@u447u131(ॱ="emailAddress")
	public String getEmailAddress() {
		return emailAddress;
	}
	
	@u447u131(ॱ="emailAddress")
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	
	@u447u131(ॱ="badAddressIndicator")
	private Boolean badAddressIndicator;
	
	/**
	 * Return Address . badAddressIndicator
	 * 
	 */
	@u447u131(ॱ="badAddressIndicator")
	public Boolean getBadAddressIndicator() {
		return badAddressIndicator;
	}
	
	@u447u131(ॱ="badAddressIndicator")
	public void setBadAddressIndicator(Boolean badAddressIndicator) {
		this.badAddressIndicator = badAddressIndicator;
	}
	
	@u447u131(ॱ="type")
	private String type;
	
	/**
	 * Return Address . type
	 * 
	 */
	@u447u131(ॱ="type")
	public String getType() {
		return type;
	}
	
	@u447u131(ॱ="type")
	public void setType(String type) {
		this.type = type;
	}

// readValue and Intent extras need this public static CREATOR to rebuild an Address from a parcel,
// including when it is nested inside another object.
public final static Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
		
		@Override
		public final Address createFromParcel(Parcel in) {
			return new Address(in);
		}

		@Override
		public final Address[] newArray(int size) {
			return new Address[size];
		}
	};
	
		// Leaves every field null until the setters fill them.
		public Address() {
		}
		
		// Reads all 23 fields in the same order writeToParcel writes them. To add a field, insert
		// its read and its write at the same position in both methods. Otherwise every later value
		// shifts, and a String or Boolean cast fails with ClassCastException.
		protected Address(Parcel in) {
			this.role = ((String) in.readValue((String.class.getClassLoader())));
			this.isDefault = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
			this.line1 = ((String) in.readValue((String.class.getClassLoader())));
			this.line2 = ((String) in.readValue((String.class.getClassLoader())));
			this.line3 = ((String) in.readValue((String.class.getClassLoader())));
			this.line4 = ((String) in.readValue((String.class.getClassLoader())));
			this.city = ((String) in.readValue((String.class.getClassLoader())));
			this.postalCode = ((String) in.readValue((String.class.getClassLoader())));
			this.provinceCode = ((String) in.readValue((String.class.getClassLoader())));
			this.countryCode = ((String) in.readValue((String.class.getClassLoader())));
			this.countryName = ((String) in.readValue((String.class.getClassLoader())));
			this.addressId = ((String) in.readValue((String.class.getClassLoader())));
			this.create = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
			this.effectiveDate = ((String) in.readValue((String.class.getClassLoader())));
			this.terminationDate = ((String) in.readValue((String.class.getClassLoader())));
			this.municipality = ((String) in.readValue((String.class.getClassLoader())));
			this.taxResidence = ((String) in.readValue((String.class.getClassLoader())));
			// transactionSource, lastUpdatedBy and emailAddress are parcelled here even though
			// they are not in the name list on the class annotation. Their place in the parcel is
			// set only by this sequence.
			this.transactionSource = ((String) in.readValue((String.class.getClassLoader())));
			this.lastUpdatedBy = ((String) in.readValue((String.class.getClassLoader())));
			this.lastUpdateIdentifier = ((String) in.readValue((String.class.getClassLoader())));
			this.emailAddress = ((String) in.readValue((String.class.getClassLoader())));
			this.badAddressIndicator = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
			this.type = ((String) in.readValue((String.class.getClassLoader())));
		}
		
		// Returns 0 because no field holds a file descriptor.
		@Override
		public int describeContents() {
			return 0;
		}
		
		// flags are ignored. Every field goes through writeValue, which writes a type tag before
		// each value, so nulls are preserved at the cost of a few bytes per field.
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeValue(role);
			dest.writeValue(isDefault);
			dest.writeValue(line1);
			dest.writeValue(line2);
			dest.writeValue(line3);
			dest.writeValue(line4);
			dest.writeValue(city);
			dest.writeValue(postalCode);
			dest.writeValue(provinceCode);
			dest.writeValue(countryCode);
			dest.writeValue(countryName);
			dest.writeValue(addressId);
			dest.writeValue(create);
			dest.writeValue(effectiveDate);
			dest.writeValue(terminationDate);
			dest.writeValue(municipality);
			dest.writeValue(taxResidence);
			dest.writeValue(transactionSource);
			dest.writeValue(lastUpdatedBy);
			dest.writeValue(lastUpdateIdentifier);
			dest.writeValue(emailAddress);
			dest.writeValue(badAddressIndicator);
			dest.writeValue(type);
		}
		
	}
