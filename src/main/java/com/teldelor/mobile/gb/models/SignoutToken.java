package com.teldelor.mobile.gb.models;

import app.core.u3b9u437;
import app.core.u3b9u511;

public class SignoutToken {

    /**
     * The key string "access_token" differs from the field name and must be changed on its own.
     */
    @u3b9u437(ˎ = "access_token")
    @u3b9u511
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
