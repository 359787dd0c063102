/*
 * Carries one postal address record: role, default flag, four street lines, locality and country
 * fields, validity dates, update-tracking values and a bad-address flag, mapped to JSON by Jackson
 * and copied between Android components as a Parcel or through Java serialization. Each JSON key
 * is fixed by matching @JsonProperty names on field, getter and setter; unknown keys are ignored
 * on reading and null fields left out on writing. The Parcel constructor and writeToParcel handle
 * all twenty-three fields in one shared order, which is the declaration order and not the JSON
 * order.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * transactionSource, lastUpdatedBy and emailAddress are not named in this order list; Jackson
 * writes the listed properties first in this order and places those three after them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = {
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

	// Fixed stream version for Java serialization; changing it makes streams written under the old
	// value fail to deserialize with InvalidClassException.
	private static final long serialVersionUID = 846538332L;

	@JsonProperty(value="role")
	private String role;
	
	/**
	 * Return Address . role
	 * 
	 */
	@JsonProperty(value="role")
	public String getRole() {
		return role;
	}
	
	@JsonProperty(value="role")
	public void setRole(String role) {
		this.role = role;
	}
	
	// The Boolean flags in this class are boxed, so a missing JSON value stays null, distinct from
	// false, and is omitted again when written.
	@JsonProperty(value="isDefault")
	private Boolean isDefault;
	
	/**
	 * Return Address . isDefault
	 * 
	 */
	@JsonProperty(value="isDefault")
	public Boolean getIsDefault() {
		return isDefault;
	}
	
	@JsonProperty(value="isDefault")
	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	// The four street lines are independent optional strings; nothing here requires line1 to be
	// set before line2 or later lines.
	@JsonProperty(value="line1")
	private String line1;
	
	/**
	 * Return Address . line1
	 * 
	 */
	@JsonProperty(value="line1")
	public String getLine1() {
		return line1;
	}
	
	@JsonProperty(value="line1")
	public void setLine1(String line1) {
		this.line1 = line1;
	}
	
	@JsonProperty(value="line2")
	private String line2;
	
	/**
	 * Return Address . line2
	 * 
	 */
	@JsonProperty(value="line2")
	public String getLine2() {
		return line2;
	}
	
	@JsonProperty(value="line2")
	public void setLine2(String line2) {
		this.line2 = line2;
	}
	
	@JsonProperty(value="line3")
	private String line3;
	
	/**
	 * Return Address . line3
	 * 
	 */
	@JsonProperty(value="line3")
	public String getLine3() {
		return line3;
	}
	
	@JsonProperty(value="line3")
	public void setLine3(String line3) {
		this.line3 = line3;
	}
	
	@JsonProperty(value="line4")
	private String line4;
	
	/**
	 * Return Address . line4
	 * 
	 */
	@JsonProperty(value="line4")
	public String getLine4() {
		return line4;
	}
	
	@JsonProperty(value="line4")
	public void setLine4(String line4) {
		this.line4 = line4;
	}
	
	@JsonProperty(value="city")
	private String city;
	
	/**
	 * Return Address . city
	 * 
	 */
	@JsonProperty(value="city")
	public String getCity() {
		return city;
	}
	
	@JsonProperty(value="city")
	public void setCity(String city) {
		this.city = city;
	}
	
	@JsonProperty(value="postalCode")
	private String postalCode;
	
	/**
	 * Return Address . postalCode
	 * 
	 */
	@JsonProperty(value="postalCode")
	public String getPostalCode() {
		return postalCode;
	}
	
	@JsonProperty(value="postalCode")
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	
	// Province and country are stored as codes beside a separate countryName; nothing in this
	// class keeps countryName consistent with countryCode.
	@JsonProperty(value="provinceCode")
	private String provinceCode;
	
	/**
	 * Return Address . provinceCode
	 * 
	 */
	@JsonProperty(value="provinceCode")
	public String getProvinceCode() {
		return provinceCode;
	}
	
	@JsonProperty(value="provinceCode")
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
	
	@JsonProperty(value="countryCode")
	private String countryCode;
	
	/**
	 * Return Address . countryCode
	 * 
	 */
	@JsonProperty(value="countryCode")
	public String getCountryCode() {
		return countryCode;
	}
	
	@JsonProperty(value="countryCode")
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	
	@JsonProperty(value="countryName")
	private String countryName;
	
	/**
	 * Return Address . countryName
	 * 
	 */
	@JsonProperty(value="countryName")
	public String getCountryName() {
		return countryName;
	}
	
	@JsonProperty(value="countryName")
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	
	// Opaque identifier string, copied through JSON and Parcel unchanged.
	@JsonProperty(value="addressId")
	private String addressId;
	
	/**
	 * Return Address . addressId
	 * 
	 */
	@JsonProperty(value="addressId")
	public String getAddressId() {
		return addressId;
	}
	
	@JsonProperty(value="addressId")
	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
	
	@JsonProperty(value="create")
	private Boolean create;
	
	/**
	 * Return Address . create
	 * 
	 */
	@JsonProperty(value="create")
	public Boolean getCreate() {
		return create;
	}
	
	@JsonProperty(value="create")
	public void setCreate(Boolean create) {
		this.create = create;
	}
	
	// Dates are kept as raw strings; no parsing or format check happens here, so whatever text the
	// JSON holds is passed on unchanged.
	@JsonProperty(value="effectiveDate")
	private String effectiveDate;
	
	/**
	 * Return Address . effectiveDate
	 * 
	 */
	@JsonProperty(value="effectiveDate")
	public String getEffectiveDate() {
		return effectiveDate;
	}
	
	@JsonProperty(value="effectiveDate")
	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	
	@JsonProperty(value="terminationDate")
	private String terminationDate;
	
	/**
	 * Return Address . terminationDate
	 * 
	 */
	@JsonProperty(value="terminationDate")
	public String getTerminationDate() {
		return terminationDate;
	}
	
	@JsonProperty(value="terminationDate")
	public void setTerminationDate(String terminationDate) {
		this.terminationDate = terminationDate;
	}
	
	@JsonProperty(value="municipality")
	private String municipality;
	
	/**
	 * Return Address . municipality
	 * 
	 */
	@JsonProperty(value="municipality")
	public String getMunicipality() {
		return municipality;
	}
	
	@JsonProperty(value="municipality")
	public void setMunicipality(String municipality) {
		this.municipality = municipality;
	}
	
	// Stored as free text, separate from countryCode; this class does not check that the two
	// agree.
	@JsonProperty(value="taxResidence")
	private String taxResidence;
	
	/**
	 * Return Address . taxResidence
	 * 
	 */
	@JsonProperty(value="taxResidence")
	public String getTaxResidence() {
		return taxResidence;
	}
	
	@JsonProperty(value="taxResidence")
	public void setTaxResidence(String taxResidence) {
		this.taxResidence = taxResidence;
	}
	
	// Not in the @JsonPropertyOrder list, so Jackson writes it after the ordered properties; it
	// still has a fixed Parcel slot between taxResidence and lastUpdatedBy.
	@JsonProperty(value="transactionSource")
	private String transactionSource;
	
	/**
	 * Return Address . transactionSource
	 * 
	 */
	@JsonProperty(value="transactionSource")
	public String getTransactionSource() {
		return transactionSource;
	}
	
	@JsonProperty(value="transactionSource")
	public void setTransactionSource(String transactionSource) {
		this.transactionSource = transactionSource;
	}
	
	@JsonProperty(value="lastUpdatedBy")
	private String lastUpdatedBy;
	
	/**
	 * Return Address . lastUpdatedBy
	 * 
	 */
	@JsonProperty(value="lastUpdatedBy")
	public String getLastUpdatedBy() {
		return lastUpdatedBy;
	}
	
	@JsonProperty(value="lastUpdatedBy")
	public void setLastUpdatedBy(String lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}
	
	// Kept as an opaque string; this class never compares or generates it.
	@JsonProperty(value="lastUpdateIdentifier")
	private String lastUpdateIdentifier;
	
	/**
	 * Return Address . lastUpdateIdentifier
	 * 
	 */
	@JsonProperty(value="lastUpdateIdentifier")
	public String getLastUpdateIdentifier() {
		return lastUpdateIdentifier;
	}
	
	@JsonProperty(value="lastUpdateIdentifier")
	public void setLastUpdateIdentifier(String lastUpdateIdentifier) {
		this.lastUpdateIdentifier = lastUpdateIdentifier;
	}
	
	// Also outside the JSON order list; in the Parcel it sits between lastUpdateIdentifier and
	// badAddressIndicator.
	@JsonProperty(value="emailAddress")
	private String emailAddress;
	
	/**
	 * Return Address . emailAddress
	 * 
	 */
	@JsonProperty(value="emailAddress")
	public String getEmailAddress() {
		return emailAddress;
	}
	
	@JsonProperty(value="emailAddress")
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	
	@JsonProperty(value="badAddressIndicator")
	private Boolean badAddressIndicator;
	
	/**
	 * Return Address . badAddressIndicator
	 * 
	 */
	@JsonProperty(value="badAddressIndicator")
	public Boolean getBadAddressIndicator() {
		return badAddressIndicator;
	}
	
	@JsonProperty(value="badAddressIndicator")
	public void setBadAddressIndicator(Boolean badAddressIndicator) {
		this.badAddressIndicator = badAddressIndicator;
	}
	
	// A free string with no fixed set of values enforced here; the JSON order list places it last.
	@JsonProperty(value="type")
	private String type;
	
	/**
	 * Return Address . type
	 * 
	 */
	@JsonProperty(value="type")
	public String getType() {
		return type;
	}
	
	@JsonProperty(value="type")
	public void setType(String type) {
		this.type = type;
	}

// Android looks up this public static CREATOR field by name to rebuild Address objects;
// createFromParcel defers to the protected constructor and newArray only allocates an array of
// nulls.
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
	
		// Empty constructor used by Jackson, which then fills the fields through the annotated
		// setters.
		public Address() {
		}
		
		// Reads the twenty-three values in the exact order writeToParcel writes them; each cast
		// assumes its slot holds that type, so adding, removing or moving a field on one side only
		// shifts every later value and leads to a ClassCastException or wrong data.
		protected Address(Parcel in) {
			this.role = ((String) in.readValue((String.class.getClassLoader())));
			// readValue returns null for a slot written from a null Boolean, so the three states
			// of the flag survive the round trip.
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
			// create takes a Boolean slot like isDefault and badAddressIndicator; reading it with
			// a String cast would fail at this position.
			this.create = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
			this.effectiveDate = ((String) in.readValue((String.class.getClassLoader())));
			this.terminationDate = ((String) in.readValue((String.class.getClassLoader())));
			this.municipality = ((String) in.readValue((String.class.getClassLoader())));
			this.taxResidence = ((String) in.readValue((String.class.getClassLoader())));
			this.transactionSource = ((String) in.readValue((String.class.getClassLoader())));
			this.lastUpdatedBy = ((String) in.readValue((String.class.getClassLoader())));
			this.lastUpdateIdentifier = ((String) in.readValue((String.class.getClassLoader())));
			this.emailAddress = ((String) in.readValue((String.class.getClassLoader())));
			this.badAddressIndicator = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
			this.type = ((String) in.readValue((String.class.getClassLoader())));
		}
		
		// Zero means the parcel carries no file descriptors.
		@Override
		public int describeContents() {
			return 0;
		}
		
		// writeValue tags each value with its type before the data, which lets null fields be
		// written and read back as null; flags is not used.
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
			// type fills the last slot, matching the final read in the Parcel constructor.
			dest.writeValue(type);
		}
		
	}
