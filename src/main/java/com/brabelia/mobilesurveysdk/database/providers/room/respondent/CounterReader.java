/*
 * Reads the stored hour, day, week and total counts for one scenario and survey pair from a
 * RoomTriggerDatabase and returns them as a ScenarioCounter. The pair is captured at construction.
 * invoke lets the object be passed as a one-argument function of the database.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.externals.ScenarioCounter;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioCounterModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class CounterReader extends Lambda implements Function1 {
    CounterReader(final long scenarioId, final String surveyId) {
        super(1);
        this.scenarioId = scenarioId;
        this.surveyId = surveyId;
    }

    public final ScenarioCounter readCounter(RoomTriggerDatabase it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Both captured keys select the row. The result is null when none matches, which the
        // branch below turns into a zero counter.
        ScenarioCounterModel counter = it.getScenarioCounterDao().get(scenarioId,
                surveyId);

        if (counter != null) {
            return new ScenarioCounter(counter.getCurrentHourCount(), counter.getCurrentDayCount(),
                    counter.getCurrentWeekCount(), counter.getTotalCount());
        } else {
            // No stored counter yet: all counts are zero
            return new ScenarioCounter(0L, 0L, 0L, 0L);
        }
    }

    @Override
    public final Object invoke(Object value) {
        return this.readCounter((RoomTriggerDatabase) value);
    }

    final long scenarioId;
    final String surveyId;
}
