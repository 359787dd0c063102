/*
 * Declares a string preference store that writes by key and reads by key with a fallback default.
 */
package com.brabelia.mobilesurveysdk.database.domain;

public interface PrefDb {
    void createOrUpdate(String prefKey, String prefValue);

    String getPref(String prefKey, String defaultValue);
}
