/*
 * Declares scenario counter access scoped by program version: all counters for a version, one
 * counter by version and scenario id, replace, and delete.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioCounterModel;

import java.util.List;

public interface RoomScenarioCounterDao {
    List<ScenarioCounterModel> get(long programVersion);

    ScenarioCounterModel get(long programVersion, String scenarioId);

    void replace(ScenarioCounterModel value);

    void delete(ScenarioCounterModel value);
}
