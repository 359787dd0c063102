/*
 * Pairs a messages list with one EmploymentInformation object as Jackson binds them from JSON, and
 * carries both through a Parcel in that order. It declares its own messages field and overrides
 * the inherited accessors, so Jackson, the Parcel code and any caller using the GenericResponse
 * getter all reach this list, not the one in GenericResponse.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = {"messages", "employmentInformation"})

public class EmploymentInfoResponse extends GenericResponse implements Parcelable{

  // Initialized before the constructor body runs, so the Parcel constructor's readList has a list
  // to append into.
  @JsonProperty(value = "messages")
  private List<Message> messages = new ArrayList<Message>();
  @JsonProperty(value = "employmentInformation")
  private EmploymentInformation employmentInformation;

  @Override
  @JsonProperty(value = "messages" )
  public List<Message> getMessages() {
    return messages;
  }

  @Override
  @JsonProperty(value = "messages" )
  public void setMessages(List<Message> messages) {
    this.messages = messages;
  }

  @JsonProperty(value = "employmentInformation" )
  public EmploymentInformation getEmploymentInformation() {
    return employmentInformation;
  }

  @JsonProperty(value = "employmentInformation" )
  public void setEmploymentInformation(EmploymentInformation employmentInformation) {
    this.employmentInformation = employmentInformation;
  }

  public static final Creator<EmploymentInfoResponse> CREATOR = new Creator<EmploymentInfoResponse>() {
    @Override
    public final EmploymentInfoResponse createFromParcel(final Parcel p) {
      return new EmploymentInfoResponse(p);
    }

    @Override
    public final EmploymentInfoResponse[] newArray(final int size) {
      return new EmploymentInfoResponse[size];
    }
  };

  public EmploymentInfoResponse() {
  }

  protected EmploymentInfoResponse(Parcel in) {
    in.readList(messages, Message.class.getClassLoader());
    // The EmploymentInformation class loader lets readValue load that type when rebuilding it. On
    // the write side, writeValue needs the object to be a type Parcel supports, such as Parcelable
    // or Serializable, or writing throws.
    employmentInformation = (EmploymentInformation) in.readValue(EmploymentInformation.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(messages);
    dest.writeValue(employmentInformation);
  }

}
