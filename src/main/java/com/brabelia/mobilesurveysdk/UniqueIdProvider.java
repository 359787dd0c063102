/*
 * Callback interface that supplies a unique identifier string on request.
 */
package com.brabelia.mobilesurveysdk;

public interface UniqueIdProvider {
    String getUniqueId();
}
