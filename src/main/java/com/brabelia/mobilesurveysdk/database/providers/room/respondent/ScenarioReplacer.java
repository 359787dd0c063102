package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioModel;

import app.core.n;
import app.core.p;
import app.core.u2acu4c0;
import app.core.u51e;

/**
 * Builds one ScenarioModel and hands it to the DAO's replace. That single call serves both the
 * create and the update case of createOrUpdate.
 */
final class ScenarioReplacer extends p implements u51e {
    ScenarioReplacer(final String programKey, final long scenarioId, final String script) {
        super(1);
        this.programKey = programKey;
        this.scenarioId = scenarioId;
        this.script = script;
    }

    public final void replaceScenario(RoomTriggerDatabase it) {
        n.ˎ(it, "it");
        it.getScenarioDao().replace(new ScenarioModel(programKey, scenarioId,
                script));
    }

    @Override
    public final Object invoke(Object value) {
        this.replaceScenario((RoomTriggerDatabase) value);
        return u2acu4c0.ॱ;
    }

    final String programKey;
    final long scenarioId;
    final String script;
}
