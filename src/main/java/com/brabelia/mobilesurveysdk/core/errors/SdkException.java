/*
 * Checked SDK error whose message text carries any wrapped exceptions; for a list it reads like
 * "Sync failed: [java.io.IOException: timeout]".
 */
package com.brabelia.mobilesurveysdk.core.errors;

import java.util.List;

public final class SdkException extends Exception {

    public SdkException(String message) {
        super(message);
    }

    /**
     * e is joined to the message through its toString and is not kept as the cause.
     */
    public SdkException(String message, Exception e) {
        super(message
                + ' '
                + e);
    }

    public SdkException(String message, List<? extends Exception> exceptions) {
        super(message
                + ": "
                + exceptions);
    }
}
