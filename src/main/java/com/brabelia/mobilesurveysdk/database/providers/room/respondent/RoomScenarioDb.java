/*
 * Implements ScenarioDb over the Room trigger database. Each operation checks its object arguments
 * for null, wraps the work in one of the scenario or counter function objects, and hands it to
 * runInTriggerTransaction, which receives only serverId. Scenario rows are grouped by programKey,
 * while counter rows are addressed by scenario id and survey id.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.database.domain.ScenarioDb;
import com.brabelia.mobilesurveysdk.database.externals.Scenario;
import com.brabelia.mobilesurveysdk.database.externals.ScenarioCounter;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomDatabaseProvider;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoomScenarioDb extends TriggerTransactions implements ScenarioDb {
    public RoomScenarioDb(final RoomDatabaseProvider provider) {
        super(provider);
        Intrinsics.checkParameterIsNotNull(provider, "provider");
    }

    @Override
    public final void createOrUpdate(final String serverId, final String programKey, final long scenarioId, final String script) throws SdkException {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(programKey, "programKey");
        Intrinsics.checkParameterIsNotNull(script, "script");
        // The primitive scenarioId needs no null check. The scenario is written through
        // ScenarioReplacer's replace call.
        super.runInTriggerTransaction(serverId, new ScenarioReplacer(programKey, scenarioId, script));
    }

    @Override
    public final void createOrUpdateCounter(final String serverId, final long scenarioId, final String surveyId, final long currentHourCount, final long currentDayCount, final long currentWeekCount, final long totalCount) throws SdkException {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        // The four counts are stored as given, since CounterReplacer does not validate them.
        super.runInTriggerTransaction(serverId, new CounterReplacer(scenarioId, surveyId, currentHourCount, currentDayCount, currentWeekCount, totalCount));
    }

    @Override
    public final void deleteScenarios(final String serverId, final String programKey) throws SdkException {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(programKey, "programKey");
        // Removes every scenario under programKey, together with the counters the DAO returns for
        // each scenario id.
        super.runInTriggerTransaction(serverId, new ScenarioDeleter(programKey));
    }

    @Override
    public final ScenarioCounter getCounters(final String serverId, final long scenarioId, final String surveyId) throws SdkException {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        // When no counter is stored for the pair, CounterReader yields all zeros rather than null.
        return (ScenarioCounter) super.runInTriggerTransaction(serverId, new CounterReader(scenarioId, surveyId));
    }

    @Override
    public final List<Scenario> getScenarios(final String serverId, final String programKey) throws SdkException {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(programKey, "programKey");
        // Each Scenario keeps only the id and the script; programKey is not copied into it.
        return (List<Scenario>) super.runInTriggerTransaction(serverId, new ScenarioReader(programKey));
    }
}
