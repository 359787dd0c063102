package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.externals.Scenario;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioModel;

import java.util.ArrayList;
import java.util.List;

import app.core.n;
import app.core.p;
import app.core.u51e;

final class ScenarioReader extends p implements u51e {
    ScenarioReader(final String programKey) {
        super(1);
        this.programKey = programKey;
    }

    /**
     * Returns the scenarios of programKey as id and script pairs, in the DAO's order. With no
     * stored scenarios, the list is empty.
     */
    public final List<Scenario> readScenarios(RoomTriggerDatabase it) {
        n.ˎ(it, "it");
        List all = it.getScenarioDao().getAll(programKey);
        List<Scenario> scenarios = new ArrayList<>();

        for (ScenarioModel scenario : (Iterable<ScenarioModel>) all) {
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
