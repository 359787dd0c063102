package com.brabelia.mobilesurveysdk;

/**
 * Returns the current access token.
 */
public interface AccessTokenProvider {
    /**
     * Only one provider is held, statically, through BrabeliaSDK.setAccessTokenProvider.
     */
    String getAccessToken();
}
