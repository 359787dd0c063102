/*
 * Jackson writes this request as a JSON object with type first and keys second, leaving out any
 * property that is null. It ignores unknown properties when reading one back.
 */
package com.teldelor.mobile.grs.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * The IAM sign-in request: a type ("identity") and the user's keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = { "type", "keys" })
public class IAMRequest {

    @JsonProperty(value = "type")
    private String type;
    // Serialized as a nested object, using the annotations declared on Keys.
    @JsonProperty(value = "keys")
    private Keys keys;

    @JsonProperty(value = "type")
    public String getType() {
        return type;
    }

    @JsonProperty(value = "type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty(value = "keys")
    public Keys getKeys() {
        return keys;
    }

    @JsonProperty(value = "keys")
    public void setKeys(Keys keys) {
        this.keys = keys;
    }
}
