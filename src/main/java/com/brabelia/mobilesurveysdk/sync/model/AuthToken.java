package com.brabelia.mobilesurveysdk.sync.model;

import app.core.u3b9u437;

/**
 * Nothing here assigns these fields, so a bare instance returns null tokens and zero expiresIn.
 */
public final class AuthToken {
    @u3b9u437(ˎ = "accessToken")
    private String accessToken;

    @u3b9u437(ˎ = "expiresIn")
    private int expiresIn;

    @u3b9u437(ˎ = "tokenType")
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
