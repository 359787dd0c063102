/*
 * Binds the snake_case JSON keys access_token and expires_in to camelCase fields, and passes both
 * values through a Parcel in a fixed order.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"access_token", "expires_in"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class IAMAuthResponse implements Parcelable {

    // The JSON names differ from the Java names, so the field, getter and setter annotations must
    // all keep the snake_case keys; otherwise binding leaves the fields null without any error.
    @JsonProperty("access_token")
    private String accessToken;
    // expiresIn is an Integer taken as received, with no unit conversion or expiry time computed
    // here, and it is null when the key is missing.
    @JsonProperty("expires_in")
    private Integer expiresIn;

    public IAMAuthResponse() {}

    @JsonProperty("access_token")
    public String getAccessToken() {
        return accessToken;
    }

    @JsonProperty("access_token")
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @JsonProperty("expires_in")
    public Integer getExpiresIn() {
        return expiresIn;
    }

    @JsonProperty("expires_in")
    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    /*
* Parcelable methods
*
* */


    protected IAMAuthResponse(Parcel in) {
        // Read order matches writeToParcel: the token first, then the expiry value.
        accessToken = (String) in.readValue(String.class.getClassLoader());
        expiresIn = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(accessToken);
        dest.writeValue(expiresIn);
    }

    public static final Creator<IAMAuthResponse> CREATOR = new Creator<IAMAuthResponse>() {
        @Override
        public IAMAuthResponse createFromParcel(final Parcel source) {
            return new IAMAuthResponse(source);
        }

        @Override
        public IAMAuthResponse[] newArray(final int size) {
            return new IAMAuthResponse[size];
        }
    };
}
