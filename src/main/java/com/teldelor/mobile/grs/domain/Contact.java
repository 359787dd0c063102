package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import app.IgnoreUnknown;
import app.Inclusion;
import app.PropertyName;
import app.PropertyOrder;

/**
 * Maps one JSON object. Unknown incoming keys are skipped and null fields are left out of written
 * JSON, so an unset field and an absent key look the same. The order list fixes the key order of
 * written JSON.
 */
@IgnoreUnknown(ignoreUnknown = true)
@Inclusion(value = Inclusion.Mode.NON_NULL)
@PropertyOrder(value = {"@contactType", "role", "type", "value", "isDefault", "areaCode", "part1", "part2", "extNumber", "telephoneId", "countryCode", "lastUpdatedBy", "lastUpdateIdentifier", "formattedValue", "create"})

public class Contact implements Parcelable, Serializable {
  // Contact is also Java-serializable. Changing this number makes instances serialized before the
  // change fail to load with InvalidClassException.
  private static final long serialVersionUID = 846538333L;

  // The leading @ is part of the JSON key; the field name has no @.
  @PropertyName(value = "@contactType")
  private String contactType;
  @PropertyName(value = "role")
  private String role;
  @PropertyName(value = "type")
  private String type;
  @PropertyName(value = "value")
  private String value;
  // isDefault and create are boxed Booleans, so null is a third state apart from true and false. A
  // null value is left out of written JSON. Unboxing null throws NullPointerException, so callers
  // must check first.
  @PropertyName(value = "isDefault")
  private Boolean isDefault;
  @PropertyName(value = "areaCode")
  private String areaCode;
  @PropertyName(value = "part1")
  private String part1;
  @PropertyName(value = "part2")
  private String part2;
  @PropertyName(value = "extNumber")
  private String extNumber;
  @PropertyName(value = "telephoneId")
  private String telephoneId;
  @PropertyName(value = "countryCode")
  private String countryCode;
  @PropertyName(value = "lastUpdatedBy")
  private String lastUpdatedBy;
  @PropertyName(value = "lastUpdateIdentifier")
  private String lastUpdateIdentifier;
  @PropertyName(value = "number")
  private String number;
  @PropertyName(value = "formattedValue")
  private String formattedValue;
  @PropertyName(value = "create")
  private Boolean create;


  @PropertyName(value = "@contactType" )
  public String getContactType() {
    return contactType;
  }

  @PropertyName(value = "@contactType" )
  public void setContactType(String contactType) {
    this.contactType = contactType;
  }

  @PropertyName(value = "role" )
  public String getRole() {
    return role;
  }

  @PropertyName(value = "role" )
  public void setRole(String role) {
    this.role = role;
  }

  @PropertyName(value = "type" )
  public String getType() {
    return type;
  }

  @PropertyName(value = "type" )
  public void setType(String type) {
    this.type = type;
  }

  @PropertyName(value = "value" )
  public String getValue() {
    return value;
  }

  @PropertyName(value = "value" )
  public void setValue(String value) {
    this.value = value;
  }

  @PropertyName(value = "isDefault" )
  public Boolean getIsDefault() {
    return isDefault;
  }

  @PropertyName(value = "isDefault" )
  public void setIsDefault(Boolean isDefault) {
    this.isDefault = isDefault;
  }

  @PropertyName(value = "areaCode" )
  public String getAreaCode() {
    return areaCode;
  }

  @PropertyName(value = "areaCode" )
  public void setAreaCode(String areaCode) {
    this.areaCode = areaCode;
  }

  @PropertyName(value = "part1" )
  public String getPart1() {
    return part1;
  }

  @PropertyName(value = "part1" )
  public void setPart1(String part1) {
    this.part1 = part1;
  }

  @PropertyName(value = "part2" )
  public String getPart2() {
    return part2;
  }

  @PropertyName(value = "part2" )
  public void setPart2(String part2) {
    this.part2 = part2;
  }

  @PropertyName(value = "extNumber" )
  public String getExtNumber() {
    return extNumber;
  }

  @PropertyName(value = "extNumber" )
  public void setExtNumber(String extNumber) {
    this.extNumber = extNumber;
  }

  @PropertyName(value = "telephoneId" )
  public String getTelephoneId() {
    return telephoneId;
  }

  @PropertyName(value = "telephoneId" )
  public void setTelephoneId(String telephoneId) {
    this.telephoneId = telephoneId;
  }

  @PropertyName(value = "countryCode" )
  public String getCountryCode() {
    return countryCode;
  }

  @PropertyName(value = "countryCode" )
  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  @PropertyName(value = "lastUpdatedBy" )
  public String getLastUpdatedBy() {
    return lastUpdatedBy;
  }

  @PropertyName(value = "lastUpdatedBy" )
  public void setLastUpdatedBy(String lastUpdatedBy) {
    this.lastUpdatedBy = lastUpdatedBy;
  }

  @PropertyName(value = "lastUpdateIdentifier" )
  public String getLastUpdateIdentifier() {
    return lastUpdateIdentifier;
  }

  @PropertyName(value = "lastUpdateIdentifier" )
  public void setLastUpdateIdentifier(String lastUpdateIdentifier) {
    this.lastUpdateIdentifier = lastUpdateIdentifier;
  }

  @PropertyName(value = "number" )
  public String getNumber() {
    return number;
  }

  @PropertyName(value = "number" )
  public void setNumber(String number) {
    this.number = number;
  }

  @PropertyName(value = "formattedValue" )
  public String getFormattedValue() {
    return formattedValue;
  }

  @PropertyName(value = "formattedValue" )
  public void setFormattedValue(String formattedValue) {
    this.formattedValue = formattedValue;
  }

  @PropertyName(value = "create" )
  public Boolean getCreate() {
    return create;
  }

  @PropertyName(value = "create" )
  public void setCreate(Boolean create) {
    this.create = create;
  }

  // Android rebuilds a Contact from a Parcel through this creator, using the Parcel constructor.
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

  // Reads the sixteen fields in exactly the order writeToParcel writes them. readValue consumes a
  // type tag before each value. Adding, removing or moving a field in one method but not the other
  // shifts every later field, and the String and Boolean casts then fail with ClassCastException.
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

  // Used when building from JSON or in code; every field starts null.
  public Contact() {
  }

  // 0 because no field holds a file descriptor.
  @Override
  public int describeContents() {
    return 0;
  }

  // writeValue stores a type tag with each value, so null Strings and Booleans come back as null
  // rather than empty or false. The order must stay in step with the Parcel constructor.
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
