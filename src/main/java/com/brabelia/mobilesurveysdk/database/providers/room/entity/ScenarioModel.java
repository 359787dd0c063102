/*
 * Binds a scenario id and its script text to a program key, all fixed at construction, with
 * equality and hashing over the three fields.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.entity;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public final class ScenarioModel {

    private String programKey;

    private long scenarioId;

    private String script;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScenarioModel)) {
            return false;
        }
        ScenarioModel that = (ScenarioModel) other;
        return Objects.equals(programKey, that.programKey) && scenarioId == that.scenarioId
                && Objects.equals(script, that.script);
    }

    @Override
    public int hashCode() {
        // Null strings count as 0; a null key, id 7 and a null script give (0 + 7) * 31 + 0 = 217.
        int result = (programKey != null ? programKey.hashCode() : 0) * 31;
        result = (result + Long.hashCode(scenarioId)) * 31;
        return result + (script != null ? script.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RoomScenarioModel(programKey=" + programKey + ", scenarioId=" + scenarioId
                + ", script=" + script + ")";
    }
}
