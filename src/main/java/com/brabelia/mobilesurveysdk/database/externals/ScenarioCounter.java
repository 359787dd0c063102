/*
 * Holds one scenario's hour, day, week and total counts in final fields, as ScenarioDb.getCounters
 * returns them.
 */
package com.brabelia.mobilesurveysdk.database.externals;

public final class ScenarioCounter {
    private final long currentHourCount;
    private final long currentDayCount;
    private final long currentWeekCount;
    private final long totalCount;

    /**
     * All four parameters are long, so the compiler accepts them in any order; pass hour, day,
     * week, total, matching createOrUpdateCounter.
     */
    public ScenarioCounter(long currentHourCount,
                           long currentDayCount,
                           long currentWeekCount,
                           long totalCount) {
        this.currentHourCount = currentHourCount;
        this.currentDayCount = currentDayCount;
        this.currentWeekCount = currentWeekCount;
        this.totalCount = totalCount;
    }

    public final long getCurrentDayCount() {
        return currentDayCount;
    }

    public final long getCurrentHourCount() {
        return currentHourCount;
    }

    public final long getCurrentWeekCount() {
        return currentWeekCount;
    }

    public final long getTotalCount() {
        return totalCount;
    }
}
