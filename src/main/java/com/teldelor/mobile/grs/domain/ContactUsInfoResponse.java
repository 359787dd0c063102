package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import app.IgnoreUnknown;
import app.Inclusion;
import app.PropertyName;
import app.PropertyOrder;

/**
 * All six fields are Strings, kept exactly as received. Unknown JSON keys are skipped, and null
 * fields are left out of written JSON in the listed order.
 */
@IgnoreUnknown(ignoreUnknown = true)
@Inclusion(value = Inclusion.Mode.NON_NULL)
@PropertyOrder(value = {"policyNumber", "clientName", "phoneNumber", "extensionNumber", "email", "openingHours"})

public class ContactUsInfoResponse extends GenericResponse implements Parcelable {

  // policyNumber, phoneNumber and extensionNumber are Strings, not numbers, so leading zeros and
  // punctuation survive unchanged.
  @PropertyName(value = "policyNumber")
  private String policyNumber;
  @PropertyName(value = "clientName")
  private String clientName;
  @PropertyName(value = "phoneNumber")
  private String phoneNumber;
  @PropertyName(value = "extensionNumber")
  private String extensionNumber;
  @PropertyName(value = "email")
  private String email;
  @PropertyName(value = "openingHours")
  private String openingHours;

  @PropertyName(value = "policyNumber" )
  public String getPolicyNumber() {
    return policyNumber;
  }

  @PropertyName(value = "policyNumber" )
  public void setPolicyNumber(String policyNumber) {
    this.policyNumber = policyNumber;
  }

  @PropertyName(value = "clientName" )
  public String getClientName() {
    return clientName;
  }

  @PropertyName(value = "clientName" )
  public void setClientName(String clientName) {
    this.clientName = clientName;
  }

  @PropertyName(value = "phoneNumber" )
  public String getPhoneNumber() {
    return phoneNumber;
  }

  @PropertyName(value = "phoneNumber" )
  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  @PropertyName(value = "extensionNumber" )
  public String getExtensionNumber() {
    return extensionNumber;
  }

  @PropertyName(value = "extensionNumber" )
  public void setExtensionNumber(String extensionNumber) {
    this.extensionNumber = extensionNumber;
  }

  @PropertyName(value = "email" )
  public String getEmail() {
    return email;
  }

  @PropertyName(value = "email" )
  public void setEmail(String email) {
    this.email = email;
  }

  @PropertyName(value = "openingHours" )
  public String getOpeningHours() {
    return openingHours;
  }

  @PropertyName(value = "openingHours" )
  public void setOpeningHours(String openingHours) {
    this.openingHours = openingHours;
  }

  // Android rebuilds the response from a Parcel through this creator, using the Parcel
  // constructor.
  public static final Creator<ContactUsInfoResponse> CREATOR = new Creator<ContactUsInfoResponse>() {
    @Override
    public final ContactUsInfoResponse createFromParcel(final Parcel p) {
      return new ContactUsInfoResponse(p);
    }

    @Override
    public final ContactUsInfoResponse[] newArray(final int size) {
      return new ContactUsInfoResponse[size];
    }
  };

  public ContactUsInfoResponse() {
  }

  // Reads the six fields in the order writeToParcel writes them. A field added to or moved in one
  // method must be matched in the other, or later values land in the wrong fields.
  protected ContactUsInfoResponse(Parcel in) {
    policyNumber = (String) in.readValue(String.class.getClassLoader());
    clientName = (String) in.readValue(String.class.getClassLoader());
    phoneNumber = (String) in.readValue(String.class.getClassLoader());
    extensionNumber = (String) in.readValue(String.class.getClassLoader());
    email = (String) in.readValue(String.class.getClassLoader());
    openingHours = (String) in.readValue(String.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  // writeValue tags each value with its type, so null fields come back as null.
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(policyNumber);
    dest.writeValue(clientName);
    dest.writeValue(phoneNumber);
    dest.writeValue(extensionNumber);
    dest.writeValue(email);
    dest.writeValue(openingHours);
  }

}
