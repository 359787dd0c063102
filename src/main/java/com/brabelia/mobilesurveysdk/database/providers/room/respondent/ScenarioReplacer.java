/*
 * Writes one scenario row to a RoomTriggerDatabase through the scenario DAO's replace call. The
 * row is made of the programKey, scenarioId and script captured at construction. invoke runs the
 * write and returns Unit for the Function1 contract.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ScenarioReplacer extends Lambda implements Function1 {
    ScenarioReplacer(final String programKey, final long scenarioId, final String script) {
        super(1);
        this.programKey = programKey;
        this.scenarioId = scenarioId;
        this.script = script;
    }

    public final void replaceScenario(RoomTriggerDatabase it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // A new ScenarioModel is built on every call from the captured fields, so invoking the
        // same object twice hands the same row to replace twice.
        it.getScenarioDao().replace(new ScenarioModel(programKey, scenarioId,
                script));
    }

    @Override
    public final Object invoke(Object value) {
        this.replaceScenario((RoomTriggerDatabase) value);
        return Unit.INSTANCE;
    }

    final String programKey;
    final long scenarioId;
    final String script;
}
