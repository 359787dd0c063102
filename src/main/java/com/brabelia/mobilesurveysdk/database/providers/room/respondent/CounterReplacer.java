/*
 * Writes one scenario counter row to a RoomTriggerDatabase, carrying the scenario and survey
 * identifiers and the four counts captured when the object is built. When it is passed as a
 * one-argument function, invoke runs the write and returns Kotlin's Unit, because Function1 must
 * return a value.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioCounterModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class CounterReplacer extends Lambda implements Function1 {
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
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The counts are stored exactly as given, with no check of their range or of how they
        // relate to each other, so the caller must keep them consistent. The DAO's replace
        // receives a freshly built model on each call.
        it.getScenarioCounterDao().replace(new ScenarioCounterModel(scenarioId, surveyId,
                currentHourCount, currentDayCount, currentWeekCount,
                totalCount));
    }

    @Override
    public final Object invoke(Object value) {
        this.replaceCounter((RoomTriggerDatabase) value);
        return Unit.INSTANCE;
    }

    final long scenarioId;
    final String surveyId;
    final long currentHourCount;
    final long currentDayCount;
    final long currentWeekCount;
    final long totalCount;
}
