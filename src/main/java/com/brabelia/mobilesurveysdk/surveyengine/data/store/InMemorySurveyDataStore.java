/*
 * Keeps three string maps in insertion order: values as loaded, current values, and a change map
 * of keys set since the last load or clearChangeMap. get parses a current string into the
 * requested type with ValueConverter, and set stringifies the value and records it as both current
 * and changed. load replaces all three maps, copying the caller's map, so later edits to that map
 * do not reach the store.
 */
package com.brabelia.mobilesurveysdk.surveyengine.data.store;

import com.brabelia.mobilesurveysdk.utils.ValueConverter;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class InMemorySurveyDataStore implements SurveyDataStore {
    private Map<String, String> initialValues = new LinkedHashMap<>();
    private Map<String, String> currentValues = new LinkedHashMap<>();
    /**
     * Maps each changed key to its new string; a null value marks a change that was removed or
     * reverted, and the key stays present.
     */
    private Map<String, String> changeMap = new LinkedHashMap<>();

    @Override
    public final void load(Map<String, String> initial) {
        Intrinsics.checkNotNullParameter(initial, "initial");
        initialValues = new LinkedHashMap<>(initial);
        currentValues = new LinkedHashMap<>(initial);
        changeMap = new LinkedHashMap<>();
    }

    @Override
    public final void clearChangeMap() {
        changeMap = new LinkedHashMap<>();
    }

    @Override
    public final <T> T get(Class<T> type, String key) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(key, "key");
        String value = currentValues.get(key);

        if (value != null) {
            // A missing key and a key holding null both return null without calling the converter.
            return ValueConverter.INSTANCE.parseValue(type, value);
        }

        return null;
    }

    @Override
    public final Map<String, String> getChangeMap() {
        // Returns the live map, not a copy; clearChangeMap swaps in a new map, so a map returned
        // earlier keeps its old entries.
        return this.changeMap;
    }

    @Override
    public final void removeChange(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The key is kept with a null value rather than removed, and the current value is left as
        // it was.
        changeMap.put(key, null);
    }

    @Override
    public final void revert(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.changeMap.put(key, null);
        // If the key was not in the loaded data, the current value becomes null and get then
        // returns null.
        this.currentValues.put(key, this.initialValues.get(key));
    }

    @Override
    public final <T> void set(String key, T newValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        String stringValue = ValueConverter.INSTANCE.stringifyValue(newValue);
        this.currentValues.put(key, stringValue);
        this.changeMap.put(key, stringValue);
    }

}
