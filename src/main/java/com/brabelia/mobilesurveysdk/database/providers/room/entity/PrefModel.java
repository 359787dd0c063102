/*
 * Holds a key and string value pair, built with key first, and compares and hashes by both fields.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.entity;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public final class PrefModel {

    private String key;

    private String value;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrefModel)) {
            return false;
        }
        PrefModel that = (PrefModel) other;
        return Objects.equals(key, that.key) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, so equal instances always share a hash; a null key with a null
        // value hashes to 0.
        return (key != null ? key.hashCode() : 0) * 31 + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RoomPrefModel(key=" + key + ", value=" + value + ")";
    }
}
