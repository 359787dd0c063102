/*
 * Holds counts for one scenario id and value, per hour, day, week and in total. All six fields are
 * set only by the generated constructor, in field order. Equality and hashing cover all six
 * fields.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.entity;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public final class ScenarioCounterModel {

    private long scenarioId;

    private String value;

    private long currentHourCount;

    private long currentDayCount;

    private long currentWeekCount;

    private long totalCount;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScenarioCounterModel)) {
            return false;
        }
        ScenarioCounterModel that = (ScenarioCounterModel) other;
        return scenarioId == that.scenarioId && Objects.equals(value, that.value)
                && currentHourCount == that.currentHourCount && currentDayCount == that.currentDayCount
                && currentWeekCount == that.currentWeekCount && totalCount == that.totalCount;
    }

    @Override
    public int hashCode() {
        // Starts from scenarioId and value, then folds in each count in turn, multiplying by 31
        // with int overflow wrapping silently; scenarioId 1 with a null value and zero counts
        // gives 961 here, then 29791, 923521 and finally 28629151.
        int result = (Long.hashCode(scenarioId) * 31 + (value != null ? value.hashCode() : 0)) * 31;
        result = (result + Long.hashCode(currentHourCount)) * 31;
        result = (result + Long.hashCode(currentDayCount)) * 31;
        result = (result + Long.hashCode(currentWeekCount)) * 31;
        return result + Long.hashCode(totalCount);
    }

    @Override
    public String toString() {
        return "RoomScenarioCounterModel(scenarioId=" + scenarioId + ", value=" + value
                + ", currentHourCount=" + currentHourCount + ", currentDayCount=" + currentDayCount
                + ", currentWeekCount=" + currentWeekCount + ", totalCount=" + totalCount + ")";
    }
}
