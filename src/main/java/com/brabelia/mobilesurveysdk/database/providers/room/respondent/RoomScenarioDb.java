package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.database.domain.ScenarioDb;
import com.brabelia.mobilesurveysdk.database.externals.Scenario;
import com.brabelia.mobilesurveysdk.database.externals.ScenarioCounter;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomDatabaseProvider;

import java.util.List;

import app.core.n;

/**
 * Scenario and counter store. Every call runs through runInTriggerTransaction for the given
 * serverId. Scenarios are grouped by programKey, and counters are keyed by scenarioId and
 * surveyId.
 */
public final class RoomScenarioDb extends TriggerTransactions implements ScenarioDb {
    public RoomScenarioDb(final RoomDatabaseProvider provider) {
        super(provider);
        n.ˎ(provider, "provider");
    }

    @Override
    public final void createOrUpdate(final String serverId, final String programKey, final long scenarioId, final String script) throws SdkException {
        n.ˎ(serverId, "serverId");
        n.ˎ(programKey, "programKey");
        n.ˎ(script, "script");
        super.runInTriggerTransaction(serverId, new ScenarioReplacer(programKey, scenarioId, script));
    }

    /**
     * All four counts go into one row together, so callers must pass the full current set. A count
     * passed as zero replaces the stored one.
     */
    @Override
    public final void createOrUpdateCounter(final String serverId, final long scenarioId, final String surveyId, final long currentHourCount, final long currentDayCount, final long currentWeekCount, final long totalCount) throws SdkException {
        n.ˎ(serverId, "serverId");
        n.ˎ(surveyId, "surveyId");
        super.runInTriggerTransaction(serverId, new CounterReplacer(scenarioId, surveyId, currentHourCount, currentDayCount, currentWeekCount, totalCount));
    }

    /**
     * Removes every scenario under programKey together with all counters of those scenarios, for
     * every survey.
     */
    @Override
    public final void deleteScenarios(final String serverId, final String programKey) throws SdkException {
        n.ˎ(serverId, "serverId");
        n.ˎ(programKey, "programKey");
        super.runInTriggerTransaction(serverId, new ScenarioDeleter(programKey));
    }

    @Override
    public final ScenarioCounter getCounters(final String serverId, final long scenarioId, final String surveyId) throws SdkException {
        n.ˎ(serverId, "serverId");
        n.ˎ(surveyId, "surveyId");
        return super.runInTriggerTransaction(serverId, new CounterReader(scenarioId, surveyId));
    }

    @Override
    public final List<Scenario> getScenarios(final String serverId, final String programKey) throws SdkException {
        n.ˎ(serverId, "serverId");
        n.ˎ(programKey, "programKey");
        return super.runInTriggerTransaction(serverId, new ScenarioReader(programKey));
    }
}
