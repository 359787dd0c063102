package com.teldelor.mobile.gb.models;

import app.core.u3b9u437;
import app.core.u3b9u511;

public class MyPublicKey {

    /**
     * The annotation carries its own key string, so renaming the field does not change it.
     */
    @u3b9u437(ˎ = "publicKey")
    @u3b9u511
    private String publicKey;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

}
