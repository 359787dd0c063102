/*
 * Holds one employment record as it arrives in JSON and lets it move between Android components as
 * a Parcel. Jackson builds it with the no-argument constructor, fills it through the annotated
 * setters, and reads the getters when writing JSON. For Parcel transfer, writeToParcel writes the
 * nineteen fields in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same sequence. Every field is a boxed type or a String, so any of them may be
 * null, and neither path puts defaults in place of missing values.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * NON_NULL leaves null fields out of the JSON output, so an unset field produces no key at all
 * rather than a null value. The property order fixes the key sequence when writing; isEnrolled is
 * not in the list, so Jackson puts it after the listed keys. ignoreUnknown lets the server add
 * keys without breaking parsing, because unrecognised keys are skipped instead of raising an
 * error.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "clientProdCode",
        "clientSequence",
        "groupId",
        "applicationId",
        "certificateNo",
        "employeeProvinceCode",
        "hiredDate",
        "terminationDate",
        "employmentStatus",
        "memberStatus",
        "clientName",
        "clientNo",
        "clientNameLine1",
        "clientNameLine2",
        "clientGroupDiv",
        "clientGroupNameLine1",
        "clientGroupNameLine2",
        "clientId"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmploymentInformation implements Parcelable{

    @JsonProperty("clientProdCode")
    private String clientProdCode;
    @JsonProperty("clientSequence")
    private Integer clientSequence;
    @JsonProperty("groupId")
    private Integer groupId;
    @JsonProperty("applicationId")
    private Integer applicationId;
    @JsonProperty("certificateNo")
    private String certificateNo;
    @JsonProperty("employeeProvinceCode")
    private String employeeProvinceCode;
    // Dates are kept as the raw strings from JSON, and nothing here parses or checks their format,
    // so callers must handle whatever text arrives, including null.
    @JsonProperty("hiredDate")
    private String hiredDate;
    @JsonProperty("terminationDate")
    private String terminationDate;
    // Status is an Integer code with no mapping in this class; a missing key leaves it null, so
    // unboxing it to int without a check throws NullPointerException.
    @JsonProperty("employmentStatus")
    private Integer employmentStatus;
    @JsonProperty("memberStatus")
    private String memberStatus;
    @JsonProperty("clientName")
    private String clientName;
    @JsonProperty("clientNo")
    private String clientNo;
    @JsonProperty("clientNameLine1")
    private String clientNameLine1;
    @JsonProperty("clientNameLine2")
    private String clientNameLine2;
    @JsonProperty("clientGroupDiv")
    private String clientGroupDiv;
    @JsonProperty("clientGroupNameLine1")
    private String clientGroupNameLine1;
    @JsonProperty("clientGroupNameLine2")
    private String clientGroupNameLine2;
    @JsonProperty("clientId")
    private String clientId;

    // The annotations on the field, getter and setter keep the JSON key as isEnrolled in both
    // directions. It is a Boolean, so a missing key means null, not false.
    @JsonProperty("isEnrolled")
private Boolean isEnrolled;

    // Jackson needs this no-argument constructor to create the object before it applies the
    // setters; removing it breaks deserialization unless another creator is declared.
    public EmploymentInformation() {}

    // Each accessor repeats its field's JSON name so Jackson binds field, getter and setter to one
    // property; renaming a key means changing all three annotations together.
    @JsonProperty("clientProdCode")
    public String getClientProdCode() {
        return clientProdCode;
    }

    @JsonProperty("clientProdCode")
    public void setClientProdCode(String clientProdCode) {
        this.clientProdCode = clientProdCode;
    }

    @JsonProperty("clientSequence")
    public Integer getClientSequence() {
        return clientSequence;
    }

    @JsonProperty("clientSequence")
    public void setClientSequence(Integer clientSequence) {
        this.clientSequence = clientSequence;
    }

    @JsonProperty("groupId")
    public Integer getGroupId() {
        return groupId;
    }

    @JsonProperty("groupId")
    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    @JsonProperty("applicationId")
    public Integer getApplicationId() {
        return applicationId;
    }

    @JsonProperty("applicationId")
    public void setApplicationId(Integer applicationId) {
        this.applicationId = applicationId;
    }

    @JsonProperty("certificateNo")
    public String getCertificateNo() {
        return certificateNo;
    }

    @JsonProperty("certificateNo")
    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    @JsonProperty("employeeProvinceCode")
    public String getEmployeeProvinceCode() {
        return employeeProvinceCode;
    }

    @JsonProperty("employeeProvinceCode")
    public void setEmployeeProvinceCode(String employeeProvinceCode) {
        this.employeeProvinceCode = employeeProvinceCode;
    }

    @JsonProperty("hiredDate")
    public String getHiredDate() {
        return hiredDate;
    }

    @JsonProperty("hiredDate")
    public void setHiredDate(String hiredDate) {
        this.hiredDate = hiredDate;
    }

    @JsonProperty("terminationDate")
    public String getTerminationDate() {
        return terminationDate;
    }

    @JsonProperty("terminationDate")
    public void setTerminationDate(String terminationDate) {
        this.terminationDate = terminationDate;
    }

    @JsonProperty("employmentStatus")
    public Integer getEmploymentStatus() {
        return employmentStatus;
    }

    @JsonProperty("employmentStatus")
    public void setEmploymentStatus(Integer employmentStatus) {
        this.employmentStatus = employmentStatus;
    }

    @JsonProperty("memberStatus")
    public String getMemberStatus() {
        return memberStatus;
    }

    @JsonProperty("memberStatus")
    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    @JsonProperty("clientName")
    public String getClientName() {
        return clientName;
    }

    @JsonProperty("clientName")
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @JsonProperty("clientNo")
    public String getClientNo() {
        return clientNo;
    }

    @JsonProperty("clientNo")
    public void setClientNo(String clientNo) {
        this.clientNo = clientNo;
    }

    @JsonProperty("clientNameLine1")
    public String getClientNameLine1() {
        return clientNameLine1;
    }

    @JsonProperty("clientNameLine1")
    public void setClientNameLine1(String clientNameLine1) {
        this.clientNameLine1 = clientNameLine1;
    }

    @JsonProperty("clientNameLine2")
    public String getClientNameLine2() {
        return clientNameLine2;
    }

    @JsonProperty("clientNameLine2")
    public void setClientNameLine2(String clientNameLine2) {
        this.clientNameLine2 = clientNameLine2;
    }

    @JsonProperty("clientGroupDiv")
    public String getClientGroupDiv() {
        return clientGroupDiv;
    }

    @JsonProperty("clientGroupDiv")
    public void setClientGroupDiv(String clientGroupDiv) {
        this.clientGroupDiv = clientGroupDiv;
    }

    @JsonProperty("clientGroupNameLine1")
    public String getClientGroupNameLine1() {
        return clientGroupNameLine1;
    }

    @JsonProperty("clientGroupNameLine1")
    public void setClientGroupNameLine1(String clientGroupNameLine1) {
        this.clientGroupNameLine1 = clientGroupNameLine1;
    }

    @JsonProperty("clientGroupNameLine2")
    public String getClientGroupNameLine2() {
        return clientGroupNameLine2;
    }

    @JsonProperty("clientGroupNameLine2")
    public void setClientGroupNameLine2(String clientGroupNameLine2) {
        this.clientGroupNameLine2 = clientGroupNameLine2;
    }

    @JsonProperty("clientId")
    public String getClientId() {
        return clientId;
    }

    @JsonProperty("clientId")
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @JsonProperty("isEnrolled")
    public Boolean getIsEnrolled() {
return isEnrolled;
}

    @JsonProperty("isEnrolled")
public void setIsEnrolled(Boolean isEnrolled) {
this.isEnrolled = isEnrolled;
}

    /*
    * Parcelable methods
    *
    * */

    protected EmploymentInformation(Parcel in) {
        // Values are read back in exactly the order writeToParcel wrote them. readValue depends on
        // the type tag stored with each value, so one reordered or missing line shifts every later
        // field and usually fails with a ClassCastException.
        clientProdCode = (String) in.readValue(String.class.getClassLoader());
        clientSequence = (Integer) in.readValue(Integer.class.getClassLoader());
        groupId = (Integer) in.readValue(Integer.class.getClassLoader());
        applicationId = (Integer) in.readValue(Integer.class.getClassLoader());
        certificateNo = (String) in.readValue(String.class.getClassLoader());
        employeeProvinceCode = (String) in.readValue(String.class.getClassLoader());
        hiredDate = (String) in.readValue(String.class.getClassLoader());
        terminationDate = (String) in.readValue(String.class.getClassLoader());
        employmentStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        memberStatus = (String) in.readValue(String.class.getClassLoader());
        clientName = (String) in.readValue(String.class.getClassLoader());
        clientNo = (String) in.readValue(String.class.getClassLoader());
        clientNameLine1 = (String) in.readValue(String.class.getClassLoader());
        clientNameLine2 = (String) in.readValue(String.class.getClassLoader());
        clientGroupDiv = (String) in.readValue(String.class.getClassLoader());
        clientGroupNameLine1 = (String) in.readValue(String.class.getClassLoader());
        clientGroupNameLine2 = (String) in.readValue(String.class.getClassLoader());
        clientId = (String) in.readValue(String.class.getClassLoader());
        // isEnrolled is read last because it is written last; a new field must go in at the same
        // position in both methods.
        isEnrolled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened data holds no file descriptors; only strings, numbers
        // and a boolean are written.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // writeValue tags each value with its type and accepts null, which is how the nullable
        // boxed fields survive the round trip; for example, a null clientSequence is written as a
        // null tag and readValue returns null, not 0.
        dest.writeValue(clientProdCode);
        dest.writeValue(clientSequence);
        dest.writeValue(groupId);
        dest.writeValue(applicationId);
        dest.writeValue(certificateNo);
        dest.writeValue(employeeProvinceCode);
        dest.writeValue(hiredDate);
        dest.writeValue(terminationDate);
        dest.writeValue(employmentStatus);
        dest.writeValue(memberStatus);
        dest.writeValue(clientName);
        dest.writeValue(clientNo);
        dest.writeValue(clientNameLine1);
        dest.writeValue(clientNameLine2);
        dest.writeValue(clientGroupDiv);
        dest.writeValue(clientGroupNameLine1);
        dest.writeValue(clientGroupNameLine2);
        dest.writeValue(clientId);
        dest.writeValue(isEnrolled);
    }

    // Android finds this field by the exact name CREATOR when it rebuilds instances from a Parcel,
    // so it must stay public static final under that name.
    public static final Creator<EmploymentInformation> CREATOR = new Creator<EmploymentInformation>() {
        @Override
        public EmploymentInformation createFromParcel(final Parcel source) {
            return new EmploymentInformation(source);
        }

        @Override
        public EmploymentInformation[] newArray(final int size) {
            // newArray only allocates an array of the requested size with every slot null; it
            // creates no instances.
            return new EmploymentInformation[size];
        }
    };
}
