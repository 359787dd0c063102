/*
 * Jackson maps the user name and password to a nested JSON object with username before password.
 * It drops either one when null and ignores unknown properties on read.
 */
package com.teldelor.mobile.grs.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * The keys of an IAM sign-in request: user name and (possibly RSA-encrypted) password.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = { "username", "password" })
public class Keys {

    @JsonProperty(value = "username")
    private String username;
    @JsonProperty(value = "password")
    private String password;

    @JsonProperty(value = "username")
    public String getUsername() {
        return username;
    }

    @JsonProperty(value = "username")
    public void setUsername(String username) {
        this.username = username;
    }

    @JsonProperty(value = "password")
    public String getPassword() {
        return password;
    }

    // Stores the value exactly as passed. Nothing in this class encodes or checks it, so any
    // encryption has to happen in the caller before this setter.
    @JsonProperty(value = "password")
    public void setPassword(String password) {
        this.password = password;
    }
}
