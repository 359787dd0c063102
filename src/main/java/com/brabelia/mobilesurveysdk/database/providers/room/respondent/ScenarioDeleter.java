package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomScenarioCounterDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomScenarioDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioCounterModel;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioModel;

import java.util.List;

import app.core.n;
import app.core.p;
import app.core.u2acu4c0;
import app.core.u51e;

/**
 * Deletes all scenarios of one programKey along with their counters. If programKey has no stored
 * scenarios, nothing is touched.
 */
final class ScenarioDeleter extends p implements u51e {
    ScenarioDeleter(final String programKey) {
        super(1);
        this.programKey = programKey;
    }

    public final void deleteScenarioData(RoomTriggerDatabase it) {
        n.ˎ(it, "it");
        RoomScenarioDao scenarioDao = it.getScenarioDao();
        List all = scenarioDao.getAll(programKey);
        RoomScenarioCounterDao counterDao = it.getScenarioCounterDao();

        // Each scenario's counters are removed before the scenario itself
        for (ScenarioModel scenario : (Iterable<ScenarioModel>) all) {
            // Counters are looked up by scenarioId alone, so rows for every survey of that
            // scenario are deleted, not just one survey's.
            for (ScenarioCounterModel counter : counterDao.get(scenario.getScenarioId())) {
                counterDao.delete(counter);
            }
            scenarioDao.delete(scenario);
        }
    }

    @Override
    public final Object invoke(Object value) {
        this.deleteScenarioData((RoomTriggerDatabase) value);
        return u2acu4c0.ॱ;
    }

    final String programKey;
}
