/*
 * Turns a failed response into an SdkException.
 */
package com.brabelia.mobilesurveysdk.sync.request;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;

public final class ApiResponseKt {
    public static final void throwError(ApiResponse response) throws SdkException {
        HttpStatus statusCode = response.getStatusCode();
        // Only OK and NOT_MODIFIED pass; any other status, UNKNOWN included, throws with the body
        // in the message, and in HttpApiResponse a null body makes toText throw first.
        switch (statusCode) {
            case OK:
            case NOT_MODIFIED:
                return;
            default:
                throw new SdkException("HTTP request failed: Code=" + statusCode + ", Message=" + response.toText());
        }
    }
}
