/*
 * Carries a single string that Gson reads from or writes to the JSON key publicKey.
 */
package com.teldelor.mobile.gb.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class MyPublicKey {

    @SerializedName(value = "publicKey")
    @Expose
    private String publicKey;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

}
