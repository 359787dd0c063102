/*
 * Declares storage for scenario scripts and their hour, day, week and total counters within a
 * program on a server, and every method declares the checked SdkException.
 */
package com.brabelia.mobilesurveysdk.database.domain;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.database.externals.Scenario;
import com.brabelia.mobilesurveysdk.database.externals.ScenarioCounter;

import java.util.List;

public interface ScenarioDb {
    List<Scenario> getScenarios(String serverId, String programKey) throws SdkException;

    void createOrUpdate(String serverId, String programKey, long scenarioId, String script) throws SdkException;

    void deleteScenarios(String serverId, String programKey) throws SdkException;

    /**
     * Parameter order here is serverId, scenarioId, programKey, unlike createOrUpdate's serverId,
     * programKey, scenarioId.
     */
    ScenarioCounter getCounters(String serverId, long scenarioId, String programKey) throws SdkException;

    /**
     * The counts follow the same order as the ScenarioCounter constructor.
     */
    void createOrUpdateCounter(String serverId,
                               long scenarioId,
                               String programKey,
                               long currentHourCount,
                               long currentDayCount,
                               long currentWeekCount,
                               long totalCount) throws SdkException;
}
