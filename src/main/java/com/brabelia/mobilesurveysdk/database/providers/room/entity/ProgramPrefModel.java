/*
 * Stores a key and value scoped to a program key, comparing and hashing all three strings, so the
 * same key under two program keys makes distinct objects.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.entity;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public final class ProgramPrefModel {

    private String programKey;

    private String key;

    private String value;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgramPrefModel)) {
            return false;
        }
        ProgramPrefModel that = (ProgramPrefModel) other;
        return Objects.equals(programKey, that.programKey) && Objects.equals(key, that.key)
                && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        // Each step adds one field and then multiplies by 31, with null as 0; with only key "a"
        // set (hash 97), the result is (0 + 97) * 31 = 3007.
        int result = (programKey != null ? programKey.hashCode() : 0) * 31;
        result = (result + (key != null ? key.hashCode() : 0)) * 31;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RoomProgramPrefModel(programKey=" + programKey + ", key=" + key + ", value=" + value + ")";
    }
}
