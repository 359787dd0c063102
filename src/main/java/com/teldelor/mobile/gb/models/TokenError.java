package com.teldelor.mobile.gb.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The error body of a refused token, e.g. {"error":"invalid_token"}.
 */
public class TokenError {

    @SerializedName(value = "error")
    @Expose
    private String error;

    public String getError() {
        return error;
    }
}
