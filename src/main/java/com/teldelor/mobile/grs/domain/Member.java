/*
 * Jackson reads and writes the member directly through its public fields, skipping null ones on
 * output and ignoring unknown properties on input. Serializable lets the whole object be passed as
 * one value.
 */
package com.teldelor.mobile.grs.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The member of the personal-info call (MemberResponse.member), also sent back by the profile update.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Member implements Serializable {

    private final static long serialVersionUID = 1L;
    @JsonProperty(value="firstName")
    public String firstName;
    @JsonProperty(value="middleName")
    public String middleName;
    @JsonProperty(value="lastName")
    public String lastName;
    @JsonProperty(value="provinceCode")
    public String provinceCode;
    /**
     * Both lists start empty, so a member whose JSON lacks them still returns an empty list.
     * NON_NULL drops only nulls, so empty lists are still written as [].
     */
    @JsonProperty(value="addresses")
    public List<Address> addresses = new ArrayList<Address>();
    @JsonProperty(value="contacts")
    public List<Contact> contacts = new ArrayList<Contact>();
}
