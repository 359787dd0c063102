/*
 * Deletes all scenarios stored under one programKey in a RoomTriggerDatabase, along with their
 * counters. The key is captured at construction, and the scenarios are listed once up front. Each
 * scenario's counter rows are fetched by scenario id alone, rather than by scenario and survey,
 * and are deleted one by one.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomScenarioCounterDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomScenarioDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioCounterModel;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ScenarioDeleter extends Lambda implements Function1 {
    ScenarioDeleter(final String programKey) {
        super(1);
        this.programKey = programKey;
    }

    public final void deleteScenarioData(RoomTriggerDatabase it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        RoomScenarioDao scenarioDao = it.getScenarioDao();
        List all = scenarioDao.getAll(programKey);
        RoomScenarioCounterDao counterDao = it.getScenarioCounterDao();

        // Each scenario's counters are removed before the scenario itself
        for (ScenarioModel scenario : (Iterable<ScenarioModel>) all) {
            // This counter lookup takes only the scenario id, unlike CounterReader's lookup by
            // scenario and survey. It returns a list, which is deleted entry by entry.
            for (ScenarioCounterModel counter : counterDao.get(scenario.getScenarioId())) {
                counterDao.delete(counter);
            }
            scenarioDao.delete(scenario);
        }
    }

    @Override
    public final Object invoke(Object value) {
        this.deleteScenarioData((RoomTriggerDatabase) value);
        return Unit.INSTANCE;
    }

    final String programKey;
}
