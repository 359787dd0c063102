/*
 * Tracks one program key together with a started flag and a published version. The key is fixed
 * after construction, while setters can change the other two. Because equals and hashCode read all
 * three fields, setting either one changes how the instance compares and hashes.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.entity;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@AllArgsConstructor
public final class ProgramModel {

    private String programKey;

    @Setter
    private boolean started;

    @Setter
    private long publishedVersion;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgramModel)) {
            return false;
        }
        ProgramModel that = (ProgramModel) other;
        return Objects.equals(programKey, that.programKey) && started == that.started
                && publishedVersion == that.publishedVersion;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order equals checks them; a null key, started true and version 5
        // give (0 + 1) * 31 + 5 = 36.
        int result = (programKey != null ? programKey.hashCode() : 0) * 31;
        result = (result + (started ? 1 : 0)) * 31;
        return result + Long.hashCode(publishedVersion);
    }

    @Override
    public String toString() {
        return "RoomProgramModel(programKey=" + programKey + ", started=" + started
                + ", publishedVersion=" + publishedVersion + ")";
    }
}
