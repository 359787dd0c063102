/*
 * Carries the contact details of a response as six strings bound to JSON keys, on top of whatever
 * GenericResponse holds. Jackson fills it through the annotated setters, skipping unknown keys,
 * and omits nulls when writing. For Android, writeToParcel and the protected constructor, reached
 * through CREATOR, move the six fields in one fixed order.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = {"policyNumber", "clientName", "phoneNumber", "extensionNumber", "email", "openingHours"})

public class ContactUsInfoResponse extends GenericResponse implements Parcelable {

  @JsonProperty(value = "policyNumber")
  private String policyNumber;
  @JsonProperty(value = "clientName")
  private String clientName;
  @JsonProperty(value = "phoneNumber")
  private String phoneNumber;
  @JsonProperty(value = "extensionNumber")
  private String extensionNumber;
  @JsonProperty(value = "email")
  private String email;
  @JsonProperty(value = "openingHours")
  private String openingHours;

  @JsonProperty(value = "policyNumber" )
  public String getPolicyNumber() {
    return policyNumber;
  }

  @JsonProperty(value = "policyNumber" )
  public void setPolicyNumber(String policyNumber) {
    this.policyNumber = policyNumber;
  }

  @JsonProperty(value = "clientName" )
  public String getClientName() {
    return clientName;
  }

  @JsonProperty(value = "clientName" )
  public void setClientName(String clientName) {
    this.clientName = clientName;
  }

  @JsonProperty(value = "phoneNumber" )
  public String getPhoneNumber() {
    return phoneNumber;
  }

  @JsonProperty(value = "phoneNumber" )
  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  @JsonProperty(value = "extensionNumber" )
  public String getExtensionNumber() {
    return extensionNumber;
  }

  @JsonProperty(value = "extensionNumber" )
  public void setExtensionNumber(String extensionNumber) {
    this.extensionNumber = extensionNumber;
  }

  @JsonProperty(value = "email" )
  public String getEmail() {
    return email;
  }

  @JsonProperty(value = "email" )
  public void setEmail(String email) {
    this.email = email;
  }

  @JsonProperty(value = "openingHours" )
  public String getOpeningHours() {
    return openingHours;
  }

  @JsonProperty(value = "openingHours" )
  public void setOpeningHours(String openingHours) {
    this.openingHours = openingHours;
  }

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

  // Jackson creates instances through this constructor before calling the setters.
  public ContactUsInfoResponse() {
  }

  // Reads the six fields in the order writeToParcel writes them. The implicit super() call runs
  // GenericResponse's no-argument constructor, and nothing inherited is read from the Parcel, so
  // inherited fields such as the messages list hold whatever that constructor sets.
  protected ContactUsInfoResponse(Parcel in) {
    policyNumber = (String) in.readValue(String.class.getClassLoader());
    clientName = (String) in.readValue(String.class.getClassLoader());
    phoneNumber = (String) in.readValue(String.class.getClassLoader());
    extensionNumber = (String) in.readValue(String.class.getClassLoader());
    email = (String) in.readValue(String.class.getClassLoader());
    openingHours = (String) in.readValue(String.class.getClassLoader());
  }

  // Zero because no file descriptors are written.
  @Override
  public int describeContents() {
    return 0;
  }

  // Writes only this class's fields. Adding one here means reading it at the same position in the
  // constructor; otherwise later fields shift, so inserting a value after extensionNumber here
  // alone would load it into email, and email into openingHours.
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
