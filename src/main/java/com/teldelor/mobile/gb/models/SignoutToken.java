/*
 * Binds the snake_case JSON key access_token to the camelCase accessToken field, so Gson reads and
 * writes the value under that key name.
 */
package com.teldelor.mobile.gb.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class SignoutToken {

    @SerializedName(value = "access_token")
    @Expose
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
