/*
 * Gson-mapped holder for an access-token reply: three JSON keys fill private fields, which are
 * read through getters only, with no setters or validation.
 */
package com.brabelia.mobilesurveysdk.sync.model;

import com.google.gson.annotations.SerializedName;

public final class AuthToken {
    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("expiresIn")
    private int expiresIn;

    @SerializedName("tokenType")
    private String tokenType;

    public final String getAccessToken() {
        return accessToken;
    }

    public final int getExpiresIn() {
        return expiresIn;
    }

    public final String getTokenType() {
        return tokenType;
    }
}
