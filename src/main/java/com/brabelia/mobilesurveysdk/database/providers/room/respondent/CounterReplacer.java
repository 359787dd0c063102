package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioCounterModel;

import app.core.n;
import app.core.p;
import app.core.u2acu4c0;
import app.core.u51e;

/**
 * Holds a full counter row: scenarioId, surveyId, and the hour, day, week and total counts.
 * replaceCounter writes all six fields at once, with no per-field update, so values are stored
 * exactly as passed in.
 */
final class CounterReplacer extends p implements u51e {
    CounterReplacer(final long scenarioId, final String surveyId, final long currentHourCount, final long currentDayCount, final long currentWeekCount, final long totalCount) {
        super(1);
        this.scenarioId = scenarioId;
        this.surveyId = surveyId;
        this.currentHourCount = currentHourCount;
        this.currentDayCount = currentDayCount;
        this.currentWeekCount = currentWeekCount;
        this.totalCount = totalCount;
    }

    public final void replaceCounter(RoomTriggerDatabase it) {
        n.ˎ(it, "it");
        it.getScenarioCounterDao().replace(new ScenarioCounterModel(scenarioId, surveyId,
                currentHourCount, currentDayCount, currentWeekCount,
                totalCount));
    }

    @Override
    public final Object invoke(Object value) {
        this.replaceCounter((RoomTriggerDatabase) value);
        return u2acu4c0.ॱ;
    }

    final long scenarioId;
    final String surveyId;
    final long currentHourCount;
    final long currentDayCount;
    final long currentWeekCount;
    final long totalCount;
}
