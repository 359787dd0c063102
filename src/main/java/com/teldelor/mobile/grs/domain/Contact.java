/*
 * Holds one contact entry as a flat bean that Jackson binds to and from JSON and that Android can
 * carry in a Parcel or through Java serialization. Each field has one getter and one setter tagged
 * with the same JSON name, so Jackson ties the three to a single property. The Parcel constructor
 * and writeToParcel move all sixteen fields as unnamed, type-tagged values, so both must keep
 * exactly the same order. CREATOR is how Android rebuilds an instance from that stream.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Unknown JSON properties are skipped instead of failing the read, and null fields are left out
 * when writing. The listed keys come out in this order; number is not listed, so Jackson writes it
 * after the listed ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = {"@contactType", "role", "type", "value", "isDefault", "areaCode", "part1", "part2", "extNumber", "telephoneId", "countryCode", "lastUpdatedBy", "lastUpdateIdentifier", "formattedValue", "create"})

public class Contact implements Parcelable, Serializable {
  // Fixed stream version for Java serialization; changing it makes instances serialized under the
  // old value fail to load with InvalidClassException.
  private static final long serialVersionUID = 846538333L;

  @JsonProperty(value = "@contactType")
  private String contactType;
  @JsonProperty(value = "role")
  private String role;
  @JsonProperty(value = "type")
  private String type;
  @JsonProperty(value = "value")
  private String value;
  // Boxed so that an absent value stays null and is omitted from JSON; callers that unbox it must
  // check for null first, and the same holds for create.
  @JsonProperty(value = "isDefault")
  private Boolean isDefault;
  @JsonProperty(value = "areaCode")
  private String areaCode;
  @JsonProperty(value = "part1")
  private String part1;
  @JsonProperty(value = "part2")
  private String part2;
  @JsonProperty(value = "extNumber")
  private String extNumber;
  @JsonProperty(value = "telephoneId")
  private String telephoneId;
  @JsonProperty(value = "countryCode")
  private String countryCode;
  @JsonProperty(value = "lastUpdatedBy")
  private String lastUpdatedBy;
  @JsonProperty(value = "lastUpdateIdentifier")
  private String lastUpdateIdentifier;
  @JsonProperty(value = "number")
  private String number;
  @JsonProperty(value = "formattedValue")
  private String formattedValue;
  @JsonProperty(value = "create")
  private Boolean create;


  @JsonProperty(value = "@contactType" )
  public String getContactType() {
    return contactType;
  }

  // The key starts with @, and Jackson reaches it only through these annotated accessors and the
  // annotated field, never through the Java name contactType.
  @JsonProperty(value = "@contactType" )
  public void setContactType(String contactType) {
    this.contactType = contactType;
  }

  @JsonProperty(value = "role" )
  public String getRole() {
    return role;
  }

  @JsonProperty(value = "role" )
  public void setRole(String role) {
    this.role = role;
  }

  @JsonProperty(value = "type" )
  public String getType() {
    return type;
  }

  @JsonProperty(value = "type" )
  public void setType(String type) {
    this.type = type;
  }

  @JsonProperty(value = "value" )
  public String getValue() {
    return value;
  }

  @JsonProperty(value = "value" )
  public void setValue(String value) {
    this.value = value;
  }

  @JsonProperty(value = "isDefault" )
  public Boolean getIsDefault() {
    return isDefault;
  }

  @JsonProperty(value = "isDefault" )
  public void setIsDefault(Boolean isDefault) {
    this.isDefault = isDefault;
  }

  @JsonProperty(value = "areaCode" )
  public String getAreaCode() {
    return areaCode;
  }

  @JsonProperty(value = "areaCode" )
  public void setAreaCode(String areaCode) {
    this.areaCode = areaCode;
  }

  @JsonProperty(value = "part1" )
  public String getPart1() {
    return part1;
  }

  @JsonProperty(value = "part1" )
  public void setPart1(String part1) {
    this.part1 = part1;
  }

  @JsonProperty(value = "part2" )
  public String getPart2() {
    return part2;
  }

  @JsonProperty(value = "part2" )
  public void setPart2(String part2) {
    this.part2 = part2;
  }

  @JsonProperty(value = "extNumber" )
  public String getExtNumber() {
    return extNumber;
  }

  @JsonProperty(value = "extNumber" )
  public void setExtNumber(String extNumber) {
    this.extNumber = extNumber;
  }

  @JsonProperty(value = "telephoneId" )
  public String getTelephoneId() {
    return telephoneId;
  }

  @JsonProperty(value = "telephoneId" )
  public void setTelephoneId(String telephoneId) {
    this.telephoneId = telephoneId;
  }

  @JsonProperty(value = "countryCode" )
  public String getCountryCode() {
    return countryCode;
  }

  @JsonProperty(value = "countryCode" )
  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  @JsonProperty(value = "lastUpdatedBy" )
  public String getLastUpdatedBy() {
    return lastUpdatedBy;
  }

  @JsonProperty(value = "lastUpdatedBy" )
  public void setLastUpdatedBy(String lastUpdatedBy) {
    this.lastUpdatedBy = lastUpdatedBy;
  }

  @JsonProperty(value = "lastUpdateIdentifier" )
  public String getLastUpdateIdentifier() {
    return lastUpdateIdentifier;
  }

  @JsonProperty(value = "lastUpdateIdentifier" )
  public void setLastUpdateIdentifier(String lastUpdateIdentifier) {
    this.lastUpdateIdentifier = lastUpdateIdentifier;
  }

  @JsonProperty(value = "number" )
  public String getNumber() {
    return number;
  }

  @JsonProperty(value = "number" )
  public void setNumber(String number) {
    this.number = number;
  }

  @JsonProperty(value = "formattedValue" )
  public String getFormattedValue() {
    return formattedValue;
  }

  @JsonProperty(value = "formattedValue" )
  public void setFormattedValue(String formattedValue) {
    this.formattedValue = formattedValue;
  }

  @JsonProperty(value = "create" )
  public Boolean getCreate() {
    return create;
  }

  @JsonProperty(value = "create" )
  public void setCreate(Boolean create) {
    this.create = create;
  }

  // Android finds this public static field by name when unparceling. createFromParcel hands the
  // stream to the protected constructor, and newArray gives typed arrays for Parcel array reads.
  public static final Creator<Contact> CREATOR = new Creator<Contact>() {
    @Override
    public final Contact createFromParcel(final Parcel p) {
      return new Contact(p);
    }

    @Override
    public final Contact[] newArray(final int size) {
      return new Contact[size];
    }
  };

  // Reads fields in the exact order writeToParcel wrote them, and readValue returns null for a
  // written null, so unset fields come back unset. Reading out of order shifts every later value;
  // for example, reading isDefault one slot early would cast a String to Boolean and throw
  // ClassCastException.
  protected Contact(Parcel in) {
    contactType = (String) in.readValue(String.class.getClassLoader());
    role = (String) in.readValue(String.class.getClassLoader());
    type = (String) in.readValue(String.class.getClassLoader());
    value = (String) in.readValue(String.class.getClassLoader());
    isDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
    areaCode = (String) in.readValue(String.class.getClassLoader());
    part1 = (String) in.readValue(String.class.getClassLoader());
    part2 = (String) in.readValue(String.class.getClassLoader());
    extNumber = (String) in.readValue(String.class.getClassLoader());
    telephoneId = (String) in.readValue(String.class.getClassLoader());
    countryCode = (String) in.readValue(String.class.getClassLoader());
    lastUpdatedBy = (String) in.readValue(String.class.getClassLoader());
    lastUpdateIdentifier = (String) in.readValue(String.class.getClassLoader());
    number = (String) in.readValue(String.class.getClassLoader());
    formattedValue = (String) in.readValue(String.class.getClassLoader());
    create = (Boolean) in.readValue(Boolean.class.getClassLoader());
  }

  // Jackson needs this no-argument constructor to create an instance before it calls the setters.
  public Contact() {
  }

  // Zero because no field holds a file descriptor.
  @Override
  public int describeContents() {
    return 0;
  }

  // flags is not used. A field added here must be read at the same position in the Parcel
  // constructor, or every read after it takes its neighbour's value.
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(contactType);
    dest.writeValue(role);
    dest.writeValue(type);
    dest.writeValue(value);
    dest.writeValue(isDefault);
    dest.writeValue(areaCode);
    dest.writeValue(part1);
    dest.writeValue(part2);
    dest.writeValue(extNumber);
    dest.writeValue(telephoneId);
    dest.writeValue(countryCode);
    dest.writeValue(lastUpdatedBy);
    dest.writeValue(lastUpdateIdentifier);
    dest.writeValue(number);
    dest.writeValue(formattedValue);
    dest.writeValue(create);
  }

}
