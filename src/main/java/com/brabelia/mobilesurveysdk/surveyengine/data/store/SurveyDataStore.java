package com.brabelia.mobilesurveysdk.surveyengine.data.store;

import java.util.Map;

/**
 * String-valued key store that tracks changes since the last save, so a save can write only what
 * changed. get and set convert between typed values and strings.
 */
public interface SurveyDataStore {
    /**
     * Loads initial data from given map
     *
     * @param initial map containing initial data values
     */
    void load(Map<String, String> initial);

    /**
     * Clear respondent change since last save
     */
    void clearChangeMap();

    /**
     * Gets typed values of the given key
     */
    <T> T get(Class<T> type, String key);

    /**
     * Gets respondent value changes since last save
     */
    Map<String, String> getChangeMap();

    /**
     * Removes the specified change of the specified key
     */
    void removeChange(String key);

    /**
     * Reverts the specified value to its original value
     */
    void revert(String key);

    /**
     * Sets a new value to the given key
     */
    <T> void set(String key, T value);
}
