/*
 * Lists the scenarios stored under one programKey in a RoomTriggerDatabase as Scenario values, in
 * the order the DAO returns them. invoke adapts the object to a one-argument function of the
 * database.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.externals.Scenario;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class ScenarioReader extends Lambda implements Function1 {
    ScenarioReader(final String programKey) {
        super(1);
        this.programKey = programKey;
    }

    public final List<Scenario> readScenarios(RoomTriggerDatabase it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        List all = it.getScenarioDao().getAll(programKey);
        List<Scenario> scenarios = new ArrayList<>();

        for (ScenarioModel scenario : (Iterable<ScenarioModel>) all) {
            // Only the id and the script are carried over. If the DAO returns no rows, the result
            // is an empty list.
            scenarios.add(new Scenario(scenario.getScenarioId(), scenario.getScript()));
        }

        return scenarios;
    }

    @Override
    public final Object invoke(Object value) {
        return this.readScenarios((RoomTriggerDatabase) value);
    }

    final String programKey;
}
